/*
 * options() returns the configuration itself rather than a separate options object, so
 * copyDefaults is a flag on this class.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's file configuration: saved as UTF-8 YAML.
 */
public class FileConfiguration extends Configuration
{
    private boolean copyDefaults;

    public void save(File file) throws IOException
    {
        if (file.getAbsoluteFile().getParentFile() != null)
        {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(copyDefaults ? merge(defaults, values) : values), StandardCharsets.UTF_8);
    }

    public FileConfiguration options()
    {
        return this;
    }

    /**
     * With true, save writes each default that the file's own values lack.
     */
    public FileConfiguration copyDefaults(boolean value)
    {
        copyDefaults = value;
        return this;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over)
    {
        Map<String, Object> result = new LinkedHashMap<>(under);
        over.forEach((key, value) -> result.put(key, value instanceof Map && under.get(key) instanceof Map
                ? merge((Map<String, Object>) under.get(key), (Map<String, Object>) value) : value));
        return result;
    }
}
