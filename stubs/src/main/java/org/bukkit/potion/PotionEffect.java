package org.bukkit.potion;

/**
 * Stand-in for the Bukkit API's potion effect; the stand-in server has no time or strength to
 * apply, so only the type is kept.
 */
public class PotionEffect
{
    private final PotionEffectType type;

    public PotionEffect(PotionEffectType type, int duration, int amplifier)
    {
        this.type = type;
    }

    public PotionEffectType getType()
    {
        return type;
    }
}
