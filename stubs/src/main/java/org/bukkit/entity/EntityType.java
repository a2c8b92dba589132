package org.bukkit.entity;

/**
 * Stand-in for the Bukkit API's entity types: a player and one mob.
 */
public enum EntityType
{
    PLAYER, ZOMBIE
}
