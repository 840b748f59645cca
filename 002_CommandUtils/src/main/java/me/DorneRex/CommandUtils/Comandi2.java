/*
 * Listener that Main registers with the plugin instance; its one method takes a command event and
 * does nothing.
 */
package me.DorneRex.CommandUtils;

import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Comandi2 implements Listener
{
	public Main plugin;
	public Comandi2(Main plugin)
	  {
	    this.plugin = plugin;
	  }
    public void onCommand(PlayerCommandPreprocessEvent e)
    {
    }
}
