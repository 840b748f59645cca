// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		this.listeners.add(listener);
	}

	/**
	 * Calls each @EventHandler method whose parameter takes the event, in EventPriority order.
	 */
	public void callEvent(Event event) throws ReflectiveOperationException
	{
		for(EventPriority priority : EventPriority.values())
			for(Listener listener : this.listeners)
				for(Method method : listener.getClass().getMethods())
				{
					EventHandler handler = method.getAnnotation(EventHandler.class);
					// Handler exceptions propagate here; Bukkit logs them and calls the rest.
					if(handler != null && handler.priority() == priority && method.getParameterTypes()[0].isInstance(event))
						method.invoke(listener, event);
				}
	}
}
