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

    private Object get(String path)
    {
        Object node = values;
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

    public int getInt(String path)
    {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value)
    {
        Map<String, Object> node = values;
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
