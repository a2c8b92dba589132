/*
 * Cancels every command a player sends while they are still pending the code check in AuthMeJoin's
 * shared joinmap. The code itself is answered through chat, which EChat handles.
 */
package io.dranerio.github.fireguard.AllEvent;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class ECommandPreprocess implements Listener
{
    HashMap<UUID,Integer> hm = AuthMeJoin.getJoinMap();
    @EventHandler
    public void event(PlayerCommandPreprocessEvent e)
    {
        if(hm.containsKey(e.getPlayer().getUniqueId()))
        {
            e.setCancelled(true);
        }
    }
}
