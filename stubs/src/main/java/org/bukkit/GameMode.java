// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit;

public enum GameMode
{
	/**
	 * Bukkit also has ADVENTURE and SPECTATOR.
	 */
	SURVIVAL, CREATIVE
}
