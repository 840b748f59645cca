/*
 * Plugin entry point: on enable it registers both listeners with this plugin so they can read its
 * config, adds defaults for four message keys, saves them, and prints an enabled line; on disable
 * it prints a disabled line.
 */
package me.DorneRex.CommandUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin 
{
  public void onEnable()
  {
    Bukkit.getPluginManager().registerEvents(new Listeners(this), this);
    Bukkit.getPluginManager().registerEvents(new Comandi2(this), this);
    getConfig().addDefault("Messages.Prefix", "§7[§3Command§cUtils§7]");
    getConfig().addDefault("Messages.JoinMessage", "§cBenvenuto");
    getConfig().addDefault("Messages.EnableJoinMessage", true);
    getConfig().addDefault("Messages.BroadcastPrefix", "§7[§3Command§cUtils§7]§a");
    // Copies defaults only for keys missing from the loaded config, keeping values already set,
    // before saveConfig writes the file.
    getConfig().options().copyDefaults(true);
    saveConfig();
    getServer().getConsoleSender().sendMessage("§7[§3Command§cUtils§7] §cv1.8 §6By ExampleAuthor §aAbilitato!");
  }
  
  public void onDisable()
  {
    getServer().getConsoleSender().sendMessage("§7[§3Command§cUtils§7] §cv1.8 §6By ExampleAuthor §cDisabilitato!");
  }
}
