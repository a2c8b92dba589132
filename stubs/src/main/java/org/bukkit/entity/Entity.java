package org.bukkit.entity;

import java.util.UUID;

/**
 * Stand-in for the Bukkit API's entity: a type and a unique id.
 */
public class Entity
{
    private final EntityType type;
    private final UUID uniqueId;

    public Entity(EntityType type, UUID uniqueId)
    {
        this.type = type;
        this.uniqueId = uniqueId;
    }

    public EntityType getType()
    {
        return type;
    }

    public UUID getUniqueId()
    {
        return uniqueId;
    }
}
