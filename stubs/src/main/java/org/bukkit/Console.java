/*
 * An action that needs a player (login, chat, move, break, place, pickup, drop, cmd, perm) prints
 * "<name> is not online" and fires nothing if that player never joined or was kicked. A line that
 * is no known action runs as a console command, and cmd fires PlayerCommandPreprocessEvent before
 * dispatching.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import fr.xephi.authme.events.LoginEvent;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a server's console: starts the stand-in server (`--without PlaceholderAPI` or
 * `--without AuthMe` leaves that plug-in out), then reads one action a line from standard input.
 * See the README for the lines it takes.
 */
public class Console
{
    public static void main(String[] args) throws Exception
    {
        Server server = Server.start(Arrays.asList(args));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; )
        {
            String[] words = line.trim().split(" +", 3);
            String action = words[0];
            Player player = words.length > 1 ? server.players.get(words[1]) : null;
            if (List.of("login", "chat", "move", "break", "place", "pickup", "drop", "cmd", "perm").contains(action)
                    && (player == null || !player.online))
            {
                server.show((words.length > 1 ? words[1] : "?") + " is not online");
                continue;
            }
            switch (action)
            {
                case "" -> { }
                case "join" -> server.join(words[1]);
                case "login" -> server.getPluginManager().callEvent(new LoginEvent(player));
                case "chat" ->
                {
                    String text = words.length > 2 ? words[2] : "";
                    if (!server.getPluginManager().callEvent(new PlayerChatEvent(player, text)).isCancelled())
                    {
                        server.show("<" + player.getName() + "> " + text);
                    }
                }
                case "move" -> verdict(server, line, new PlayerMoveEvent(player));
                case "break" -> verdict(server, line, new BlockBreakEvent(player));
                case "place" -> verdict(server, line, new BlockPlaceEvent(player));
                case "pickup" -> verdict(server, line, new PlayerPickupItemEvent(player));
                case "drop" -> verdict(server, line, new PlayerDropItemEvent(player));
                case "attack" -> verdict(server, line, new EntityDamageByEntityEvent(entity(server, words[1]),
                        entity(server, words[2])));
                case "cmd" ->
                {
                    String command = words.length > 2 ? words[2] : "";
                    if (server.getPluginManager().callEvent(new PlayerCommandPreprocessEvent(player)).isCancelled())
                    {
                        server.show("cmd " + player.getName() + ": cancelled");
                    }
                    else
                    {
                        server.dispatch(player, command);
                    }
                }
                case "perm" -> player.permissions.add(words[2]);
                case "wait" -> server.getScheduler().run(Long.parseLong(words[1]) * 20);
                case "info" -> server.show(player == null ? words[1] + " has never joined"
                        : player.getName() + ": online " + player.online + ", game mode " + player.gameMode
                        + ", flight " + player.allowFlight + ", effects " + player.effects.keySet());
                case "plugins" ->
                {
                    for (JavaPlugin plugin : server.getPluginManager().plugins.values())
                    {
                        server.show(plugin.name + (plugin.enabled ? " enabled" : " disabled"));
                    }
                }
                default -> server.dispatch(server.console, line);
            }
        }
    }

    /**
     * Fires the event and prints the line's own words with "cancelled" or "allowed".
     */
    private static void verdict(Server server, String line, Event event)
    {
        boolean cancelled = server.getPluginManager().callEvent(event).isCancelled();
        server.show(line.trim() + ": " + (cancelled ? "cancelled" : "allowed"));
    }

    /**
     * "mob" is a new non-player entity; any other name is that player.
     */
    private static Entity entity(Server server, String name)
    {
        return name.equals("mob") ? new Entity(EntityType.ZOMBIE, UUID.randomUUID()) : server.players.get(name);
    }
}
