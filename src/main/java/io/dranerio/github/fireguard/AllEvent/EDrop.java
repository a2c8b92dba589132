/*
 * Keeps a player from dropping items while their UUID remains in AuthMeJoin's joinmap, the map the
 * code check fills at login.
 */
package io.dranerio.github.fireguard.AllEvent;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class EDrop implements Listener
{
    HashMap<UUID,Integer> hm = AuthMeJoin.getJoinMap();
    @EventHandler
    public void event(PlayerDropItemEvent e)
    {
        if(hm.containsKey(e.getPlayer().getUniqueId()))
        {
            e.setCancelled(true);
        }
    }
}
