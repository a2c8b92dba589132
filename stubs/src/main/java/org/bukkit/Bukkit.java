package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API's static entry point: it hands out the one stand-in server.
 */
public final class Bukkit
{
    private static Server server;

    public static Server getServer()
    {
        return server;
    }

    public static void setServer(Server server)
    {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager()
    {
        return server.getPluginManager();
    }

    public static CommandSender getConsoleSender()
    {
        return server.console;
    }
}
