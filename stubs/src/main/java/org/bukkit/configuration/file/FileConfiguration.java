// Stand-in for the Bukkit server API, not the real one: only what CommandUtils calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file whose dotted paths are nested sections. A path that the file lacks falls back to its
 * default.
 */
public class FileConfiguration
{
	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public FileConfiguration(File file)
	{
		this.file = file;
		try
		{
			Map<String, Object> values = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			this.values = values == null ? new LinkedHashMap<String, Object>() : values;
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public void addDefault(String path, Object value)
	{
		this.defaults.put(path, value);
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path)
	{
		// A non-boolean value gives false here; Bukkit falls back to the default.
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * The options live on the configuration itself.
	 */
	public FileConfiguration options()
	{
		return this;
	}

	/**
	 * With copyDefaults on, save writes the defaults that the file lacks.
	 */
	public FileConfiguration copyDefaults(boolean copyDefaults)
	{
		this.copyDefaults = copyDefaults;
		return this;
	}

	@SuppressWarnings("unchecked")
	public void save()
	{
		if(this.copyDefaults)
			for(Map.Entry<String, Object> entry : this.defaults.entrySet())
				if(find(entry.getKey()) == null)
				{
					Map<String, Object> section = this.values;
					String[] keys = entry.getKey().split("\\.");
					for(int i = 0; i < keys.length - 1; i++)
						section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
					section.put(keys[keys.length - 1], entry.getValue());
				}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try
		{
			this.file.getParentFile().mkdirs();
			Files.writeString(this.file.toPath(), new Yaml(options).dump(this.values));
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path)
	{
		Object value = find(path);
		return value == null ? this.defaults.get(path) : value;
	}

	private Object find(String path)
	{
		Object value = this.values;
		for(String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}
}
