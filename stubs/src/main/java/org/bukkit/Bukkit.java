// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	/**
	 * Replaces any earlier server, unlike Bukkit, which throws once one is set.
	 */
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
		return server.getConsoleSender();
	}

	public static void dispatchCommand(CommandSender sender, String commandLine)
	{
		server.dispatchCommand(sender, commandLine);
	}

	public static void broadcastMessage(String message)
	{
		server.broadcastMessage(message);
	}
}
