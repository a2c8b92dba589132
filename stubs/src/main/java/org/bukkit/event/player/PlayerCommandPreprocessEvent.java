package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API's PlayerCommandPreprocessEvent, fired before a player's command
 * runs.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent
{
    public PlayerCommandPreprocessEvent(Player player)
    {
        super(player);
    }
}
