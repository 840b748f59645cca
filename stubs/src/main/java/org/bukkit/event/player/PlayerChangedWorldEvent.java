// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent extends PlayerEvent
{
	public PlayerChangedWorldEvent(Player player)
	{
		super(player);
	}
}
