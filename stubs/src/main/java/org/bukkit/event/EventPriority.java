// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit.event;

/**
 * Handlers run in this order, HIGHEST last.
 */
public enum EventPriority
{
	/**
	 * Bukkit also has LOWEST, LOW, HIGH and MONITOR.
	 */
	NORMAL, HIGHEST
}
