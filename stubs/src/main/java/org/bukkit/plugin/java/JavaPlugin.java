package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stand-in for the Bukkit API's plug-in base class. The stand-in server sets its name, data
 * folder (plugins/NAME under the working directory) and the commands of its plugin.yml.
 */
public class JavaPlugin
{
    public String name;
    public File dataFolder;
    public boolean enabled;
    public final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration configuration;

    public void onEnable()
    {
    }

    public Server getServer()
    {
        return Bukkit.getServer();
    }

    public File getDataFolder()
    {
        return dataFolder;
    }

    /**
     * The command of that name that plugin.yml declares, or null.
     */
    public Command getCommand(String name)
    {
        return commands.get(name);
    }

    /**
     * The data folder's config.yml, loaded on the first call.
     */
    public FileConfiguration getConfig()
    {
        if (configuration == null)
        {
            configuration = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return configuration;
    }

    /**
     * Copies the jar's config.yml into the data folder, only when none is there.
     */
    public void saveDefaultConfig()
    {
        File file = new File(dataFolder, "config.yml");
        if (file.exists())
        {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml"))
        {
            Files.copy(in, file.toPath());
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
