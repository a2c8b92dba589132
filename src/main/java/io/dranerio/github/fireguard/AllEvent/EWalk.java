/*
 * Cancels movement for any player whose "players.<name>.status" config flag is true.
 */
package io.dranerio.github.fireguard.AllEvent;

import io.dranerio.github.fireguard.Guard;

import org.bukkit.configuration.Configuration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class EWalk implements Listener {
    Guard g = Guard.getInstance();
    Configuration c = g.getConfig();

    @EventHandler
    public void event(PlayerMoveEvent e) {
        // A missing path reads as false, so players without an entry move freely.
        if (c.getBoolean("players." + e.getPlayer().getName() + ".status")) {
            e.setCancelled(true);
        }
    }
}
