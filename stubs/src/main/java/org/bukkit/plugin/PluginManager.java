package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API's plug-in manager: the plug-ins by name, and the listener methods
 * that each fired event reaches.
 */
public class PluginManager
{
    private record Handler(JavaPlugin plugin, Listener listener, Method method)
    {
    }

    public final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    /**
     * The enabled plug-in of that name, or null.
     */
    public JavaPlugin getPlugin(String name)
    {
        JavaPlugin plugin = plugins.get(name);
        return plugin != null && plugin.enabled ? plugin : null;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        for (Method method : listener.getClass().getMethods())
        {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
            {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    public void disablePlugin(JavaPlugin plugin)
    {
        plugin.enabled = false;
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    /**
     * Passes the event to each registered method whose parameter type it is. A listener that
     * throws is reported and the others still run.
     */
    public <T extends Event> T callEvent(T event)
    {
        for (Handler handler : new ArrayList<>(handlers))
        {
            if (handler.method.getParameterTypes()[0].isInstance(event))
            {
                try
                {
                    handler.method.invoke(handler.listener, event);
                }
                catch (IllegalAccessException | InvocationTargetException e)
                {
                    System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin.name);
                    e.printStackTrace();
                }
            }
        }
        return event;
    }
}
