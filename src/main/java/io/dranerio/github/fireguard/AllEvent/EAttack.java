/*
 * Cancels entity-on-entity damage while the victim player or the damager is still pending the code
 * check in AuthMeJoin's shared joinmap.
 */
package io.dranerio.github.fireguard.AllEvent;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EAttack implements Listener {
    HashMap<UUID, Integer> hm = AuthMeJoin.getJoinMap();

    @EventHandler
    public void event(EntityDamageByEntityEvent e)
    {
        if( e.getEntityType() == EntityType.PLAYER)
        {
            if(hm.containsKey(e.getEntity().getUniqueId()) )
    {
        e.setCancelled(true);
    }

}
    // This check runs for every damage event, not only when the victim is a player, so a pending
    // player cannot hurt mobs either.
    if( hm.containsKey(e.getDamager().getUniqueId())){
        e.setCancelled(true);
    }
        }
    }
