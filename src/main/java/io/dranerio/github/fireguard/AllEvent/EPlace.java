/*
 * Cancels block placement by any player whose UUID is a key in the join map, so they cannot build
 * while listed.
 */
package io.dranerio.github.fireguard.AllEvent;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class EPlace implements Listener {

	HashMap<UUID, Integer> hm = AuthMeJoin.getJoinMap();

	@EventHandler
	public void event(BlockPlaceEvent e) {

		if (hm.containsKey(e.getPlayer().getUniqueId())) {
			e.setCancelled(true);
		}

	}

}
