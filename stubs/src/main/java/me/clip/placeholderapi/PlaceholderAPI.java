package me.clip.placeholderapi;

import org.bukkit.entity.Player;

/**
 * Stand-in for PlaceholderAPI: expands %player_name%, the one placeholder this plug-in uses.
 */
public class PlaceholderAPI
{
    public static String setPlaceholders(Player player, String text)
    {
        return text.replace("%player_name%", player.getName());
    }
}
