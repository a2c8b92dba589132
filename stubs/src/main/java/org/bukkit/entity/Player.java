/*
 * This Player has no operators or permission defaults: hasPermission is true only for names added
 * to permissions, whereas Bukkit also grants by op status and declared defaults.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for the Bukkit API's player. Titles, messages and kicks are shown through the
 * stand-in server; the same name always has the same UUID.
 */
public class Player extends Entity implements CommandSender
{
    private final String name;
    public boolean online = true;
    public boolean allowFlight = true;
    public GameMode gameMode = GameMode.CREATIVE;
    public final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    public final Set<String> permissions = new HashSet<>();

    public Player(String name)
    {
        super(EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void sendMessage(String message)
    {
        Bukkit.getServer().show("message " + name + ": " + message);
    }

    public boolean hasPermission(String name)
    {
        return permissions.contains(name);
    }

    public void sendTitle(String title, String subtitle)
    {
        Bukkit.getServer().show("title " + name + ": " + title + " | " + subtitle);
    }

    public void kickPlayer(String reason)
    {
        online = false;
        Bukkit.getServer().show("kick " + name + ": " + reason);
    }

    public void setAllowFlight(boolean flight)
    {
        allowFlight = flight;
    }

    public void setGameMode(GameMode mode)
    {
        gameMode = mode;
    }

    public boolean addPotionEffect(PotionEffect effect)
    {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type)
    {
        effects.remove(type);
    }

    /**
     * The stand-in server opens no inventories, so there is none to close.
     */
    public void closeInventory()
    {
    }
}
