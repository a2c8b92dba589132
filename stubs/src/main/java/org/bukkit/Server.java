package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server: its players, plug-ins, scheduler and console. It loads a plug-in
 * from the plugin.yml on the class path, fires events, runs ticks and dispatches commands; it
 * decides nothing a plug-in decides. Everything players and the console are shown is printed and
 * kept in {@link #seen}.
 */
public class Server
{
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    public final Map<String, Player> players = new HashMap<>();
    public final List<String> seen = new ArrayList<>();
    public final CommandSender console = new CommandSender()
    {
        public void sendMessage(String message)
        {
            show(message);
        }

        public boolean hasPermission(String name)
        {
            return true;
        }
    };

    public Server()
    {
        Bukkit.setServer(this);
    }

    /**
     * Starts a server with stand-in PlaceholderAPI and AuthMe plug-ins, leaving out those named
     * in args, then loads and enables the plug-in of the plugin.yml on the class path.
     */
    public static Server start(List<String> args) throws Exception
    {
        Server server = new Server();
        for (String name : List.of("PlaceholderAPI", "AuthMe"))
        {
            if (!args.contains(name))
            {
                server.enable(new JavaPlugin(), name);
            }
        }
        server.load();
        return server;
    }

    public PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public BukkitScheduler getScheduler()
    {
        return scheduler;
    }

    public void show(String line)
    {
        seen.add(line);
        System.out.println(line);
    }

    public void enable(JavaPlugin plugin, String name)
    {
        plugin.name = name;
        plugin.dataFolder = new File("plugins", name);
        pluginManager.plugins.put(name, plugin);
        plugin.enabled = true;
        plugin.onEnable();
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin load() throws Exception
    {
        Map<String, Object> description;
        try (InputStream in = getClass().getResourceAsStream("/plugin.yml"))
        {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        for (Object command : ((Map<Object, Object>) description.getOrDefault("commands", Map.of())).keySet())
        {
            plugin.commands.put(command.toString(), new Command());
        }
        enable(plugin, (String) description.get("name"));
        return plugin;
    }

    /**
     * NAME comes online as a new player and PlayerJoinEvent fires; the join line shows unless a
     * listener set it to null or kicked the player.
     */
    public Player join(String name)
    {
        Player player = new Player(name);
        players.put(name, player);
        PlayerJoinEvent event = pluginManager.callEvent(new PlayerJoinEvent(player, name + " joined the game"));
        if (player.online && event.getJoinMessage() != null)
        {
            show(event.getJoinMessage());
        }
        return player;
    }

    /**
     * Runs a command line, without its slash, through the executor of the enabled plug-in that
     * declares it.
     */
    public void dispatch(CommandSender sender, String line)
    {
        String[] words = line.trim().split(" +");
        for (JavaPlugin plugin : pluginManager.plugins.values())
        {
            Command command = plugin.enabled ? plugin.getCommand(words[0]) : null;
            if (command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length)))
            {
                return;
            }
        }
        sender.sendMessage("Unknown command");
    }
}
