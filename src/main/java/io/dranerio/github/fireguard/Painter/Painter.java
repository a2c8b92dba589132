/*
 * Turns & color codes into Minecraft color codes with a static helper. The constructor only keeps
 * the plugin and its AuthMeJoin.
 */
package io.dranerio.github.fireguard.Painter;

import io.dranerio.github.fireguard.AllEvent.AuthMeJoin;
import io.dranerio.github.fireguard.Guard;

import org.bukkit.ChatColor;

public class Painter {

	private Guard guard;
	private AuthMeJoin join;

	public Painter(Guard guard) {
		this.guard = guard;
		this.join = guard.getAuthMeJoin();
	}

	public static String color(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	

}
