/*
 * Plugin entry point. Enabling registers the event listener, writes default message settings into
 * the config file and logs a console line. Disabling logs another line.
 */
package me.DorneRex.CommandUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	public void onEnable()
	{
		Bukkit.getPluginManager().registerEvents(new Listeners(this),this);
		
		getConfig().addDefault("Messages.Prefix", "§7[§3Command§cUtils§7]");
		getConfig().addDefault("Messages.JoinMessage", "§cBenvenuto");
		getConfig().addDefault("Messages.EnableJoinMessage", true);
		// Together with saveConfig, writes any missing default keys into the saved config while
		// keeping values already there.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		getServer().getConsoleSender().sendMessage("§7[§3Command§cUtils§7] §cv1.0 §6By ExampleDev §aAbilitato!");
	}
	
	public void onDisable()
	{
		getServer().getConsoleSender().sendMessage("§7[§3Command§cUtils§7] §cv1.0 §6By ExampleDev §cDisabilitato!");
	}
}
