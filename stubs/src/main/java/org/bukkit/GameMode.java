package org.bukkit;

/**
 * Stand-in for the Bukkit API's game modes; players of the stand-in server join in CREATIVE.
 */
public enum GameMode
{
    CREATIVE, SURVIVAL
}
