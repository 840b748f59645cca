// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps and prints every message it receives.
 */
public class CommandSender
{
	private final String name;
	public final List<String> messages = new ArrayList<String>();

	public CommandSender(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}

	public void sendMessage(String message)
	{
		this.messages.add(message);
		System.out.println("[to " + this.name + "] " + message);
	}
}
