// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Keeps the player's state where a run or a test can read it. The inventory is a list of item names.
 */
public class Player extends CommandSender implements Entity
{
	public final Set<String> permissions = new HashSet<String>();
	public boolean op;
	public GameMode gameMode = GameMode.SURVIVAL;
	public double health = 20;
	public int foodLevel = 20;
	public int fireTicks;
	public boolean allowFlight;
	public final List<String> inventory = new ArrayList<String>();
	public World world;

	public Player(String name)
	{
		super(name);
	}

	/**
	 * Only held nodes count here; in Bukkit an op also holds any unregistered node.
	 */
	public boolean hasPermission(String node)
	{
		return this.permissions.contains(node);
	}

	public boolean isOp()
	{
		return this.op;
	}

	public void setGameMode(GameMode gameMode)
	{
		this.gameMode = gameMode;
	}

	public World getWorld()
	{
		return this.world;
	}

	public List<String> getInventory()
	{
		return this.inventory;
	}

	/**
	 * Sends the inventory to the game client; there is none here.
	 */
	public void updateInventory()
	{
	}

	public void setHealth(double health)
	{
		this.health = health;
	}

	public void setFoodLevel(int foodLevel)
	{
		this.foodLevel = foodLevel;
	}

	public void setFireTicks(int fireTicks)
	{
		this.fireTicks = fireTicks;
	}

	public boolean getAllowFlight()
	{
		return this.allowFlight;
	}

	public void setAllowFlight(boolean allowFlight)
	{
		this.allowFlight = allowFlight;
	}
}
