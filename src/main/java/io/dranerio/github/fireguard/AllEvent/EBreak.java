/*
 * Stops a player from breaking blocks while their UUID is still in AuthMeJoin's joinmap, that is,
 * until EChat has handled their typed code.
 */
package io.dranerio.github.fireguard.AllEvent;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class EBreak implements Listener
{
    HashMap<UUID,Integer> hm = AuthMeJoin.getJoinMap();
    @EventHandler
    public void event(BlockBreakEvent e)
    {
        if(hm.containsKey(e.getPlayer().getUniqueId()))
        {
            e.setCancelled(true);
        }
    }

}
