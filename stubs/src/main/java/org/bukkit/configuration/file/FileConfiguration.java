package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's file configuration: saved as UTF-8 YAML.
 */
public class FileConfiguration extends Configuration
{
    public void save(File file) throws IOException
    {
        if (file.getAbsoluteFile().getParentFile() != null)
        {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(values), StandardCharsets.UTF_8);
    }

    public FileConfiguration options()
    {
        return this;
    }

    /**
     * This stand-in keeps no defaults beside the file's own values, so there is nothing to copy.
     */
    public FileConfiguration copyDefaults(boolean value)
    {
        return this;
    }
}
