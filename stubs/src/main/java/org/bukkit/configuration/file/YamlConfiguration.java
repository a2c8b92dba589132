/*
 * A file whose top level is not a map loads empty here with no message, where Bukkit logs an
 * error.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's YAML configuration, parsed by SnakeYAML.
 */
public class YamlConfiguration extends FileConfiguration
{
    /**
     * A missing or unreadable file loads as an empty configuration.
     */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file)
    {
        YamlConfiguration configuration = new YamlConfiguration();
        if (file.isFile())
        {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
            {
                Object loaded = new Yaml().load(reader);
                if (loaded instanceof Map)
                {
                    configuration.values = (Map<String, Object>) loaded;
                }
            }
            catch (IOException | RuntimeException e)
            {
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return configuration;
    }
}
