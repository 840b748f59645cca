// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit;

/**
 * Of a world only its weather and its clock are kept, where a run or a test can read them.
 */
public class World
{
	public final String name;
	public boolean storm;
	public long time;

	public World(String name)
	{
		this.name = name;
	}

	public void setStorm(boolean storm)
	{
		this.storm = storm;
	}

	public void setTime(long time)
	{
		this.time = time;
	}
}
