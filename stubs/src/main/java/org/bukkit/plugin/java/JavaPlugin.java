// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
	private File dataFolder;
	private FileConfiguration config;

	/**
	 * The host calls this before onEnable.
	 */
	public void init(File dataFolder)
	{
		this.dataFolder = dataFolder;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Server getServer()
	{
		return Bukkit.getServer();
	}

	/**
	 * Reads config.yml from the data folder the first time.
	 */
	public FileConfiguration getConfig()
	{
		if(this.config == null)
			this.config = new FileConfiguration(new File(this.dataFolder, "config.yml"));
		return this.config;
	}

	public void saveConfig()
	{
		getConfig().save();
	}
}
