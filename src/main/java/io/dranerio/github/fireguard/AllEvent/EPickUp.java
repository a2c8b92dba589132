/*
 * Cancels item pickups by any player whose UUID is a key in the join map, so they collect nothing
 * while listed.
 */
package io.dranerio.github.fireguard.AllEvent;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class EPickUp implements Listener {

	HashMap<UUID, Integer> hm = AuthMeJoin.getJoinMap();

	@EventHandler
	public void event(PlayerPickupItemEvent e) {

		if (hm.containsKey(e.getPlayer().getUniqueId())) {
			e.setCancelled(true);
		}

	}

}
