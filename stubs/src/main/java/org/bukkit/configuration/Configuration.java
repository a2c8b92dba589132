/*
 * Keeps values as nested maps read by dotted paths, falling back to defaults. Unlike Bukkit, where
 * set(path, null) removes the key, here it stores a null that save writes out.
 */
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Bukkit API's configuration: nested sections of values, read and written by
 * dotted paths such as "modes.code.waitSecond".
 */
public class Configuration
{
    protected Map<String, Object> values = new LinkedHashMap<>();
    protected Map<String, Object> defaults = new LinkedHashMap<>();

    private Object get(String path)
    {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Map<String, Object> root, String path)
    {
        Object node = root;
        for (String key : path.split("\\."))
        {
            if (!(node instanceof Map))
            {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    public boolean getBoolean(String path)
    {
        return get(path) instanceof Boolean value && value;
    }

    public String getString(String path)
    {
        Object value = get(path);
        return value == null || value instanceof Map ? null : value.toString();
    }

    public String getString(String path, String def)
    {
        String value = getString(path);
        return value != null ? value : def;
    }

    public int getInt(String path)
    {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    public void set(String path, Object value)
    {
        put(values, path, value);
    }

    /**
     * A value read when the configuration itself lacks the path, and saved with it once
     * options().copyDefaults(true) is set.
     */
    public void addDefault(String path, Object value)
    {
        put(defaults, path, value);
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> node, String path, Object value)
    {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++)
        {
            if (!(node.get(keys[i]) instanceof Map))
            {
                node.put(keys[i], new LinkedHashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        node.put(keys[keys.length - 1], value);
    }
}
