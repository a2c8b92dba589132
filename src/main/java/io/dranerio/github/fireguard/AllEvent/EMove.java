/*
 * Cancels each move by a player whose UUID is a key in the join map, so that player stays in place
 * until removed.
 */
package io.dranerio.github.fireguard.AllEvent;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class EMove implements Listener {

	HashMap<UUID, Integer> hm = AuthMeJoin.getJoinMap();

	@EventHandler
	public void event(PlayerMoveEvent e) {

		if (hm.containsKey(e.getPlayer().getUniqueId())) {
			e.setCancelled(true);
		}

	}

}
