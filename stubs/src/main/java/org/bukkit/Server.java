// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * A command that the console runs is recorded and printed, not carried out.
 */
public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE");
	public final List<Player> players = new ArrayList<Player>();
	public final List<String> commands = new ArrayList<String>();

	public PluginManager getPluginManager()
	{
		return this.pluginManager;
	}

	public CommandSender getConsoleSender()
	{
		return this.console;
	}

	public void dispatchCommand(CommandSender sender, String commandLine)
	{
		this.commands.add(commandLine);
		System.out.println("[" + sender.getName() + " runs] " + commandLine);
	}

	/**
	 * Sends the message to every online player and to the console.
	 */
	public void broadcastMessage(String message)
	{
		for(Player player : this.players)
			player.sendMessage(message);
		this.console.sendMessage(message);
	}
}
