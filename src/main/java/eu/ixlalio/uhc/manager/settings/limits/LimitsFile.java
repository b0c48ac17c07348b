/*
 * Wraps "game/limits.yml" in the plugin data folder as an in-memory YAML configuration. Reads and
 * writes touch only that configuration, and saveFile writes it to disk. Typed getters return 0 or
 * null for paths that are not present.
 */
package eu.ixlalio.uhc.manager.settings.limits;

import eu.ixlalio.uhc.UHC;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class LimitsFile
{

	private File					file;

	private FileConfiguration		configFile;

	public LimitsFile()
	{
		this.file = new File(UHC.getInstance().getDataFolder() + "/game/limits.yml");
		// Loading comes before the existence check, so a missing file gives an empty configuration
		// and an empty file is then created next to it.
		this.configFile = YamlConfiguration.loadConfiguration(file);
		if (!file.exists())
			try
			{
				// Parent folders are created first, because createNewFile fails when the "game"
				// directory is missing.
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (IOException e)
			{
				Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not create limits.yml!");
			}
	}

	public File getFile()
	{
		return file;
	}

	public FileConfiguration getConfigFile()
	{
		return configFile;
	}

	public void setValue(String path, Object object)
	{
		this.configFile.set(path, object);
	}

	public Object getObject(String path)
	{
		// The contains check lets a missing path give null rather than a default value.
		if (!contains(path))
			return null;
		return configFile.get(path);
	}

	public int getInteger(String path)
	{
		if (!contains(path))
			return 0;
		return configFile.getInt(path);
	}

	public double getDouble(String path)
	{
		if (!contains(path))
			return 0;
		return configFile.getDouble(path);
	}

	public String getString(String path)
	{
		return configFile.getString(path);
	}

	public List<String> getStringList(String path)
	{
		return configFile.getStringList(path);
	}

	public ItemStack getItemStack(String path)
	{
		return configFile.getItemStack(path);
	}

	public boolean contains(String path)
	{
		return configFile.contains(path);
	}

	public void saveFile()
	{
		try
		{
			configFile.save(file);
		} catch (IOException e)
		{
			Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save " + file.getName() + " !");
		}
	}

	/**
	 * Unsaved in-memory changes are dropped: the file on disk is read again and then written
	 * straight back.
	 */
	public void reloadFile()
	{
		configFile = YamlConfiguration.loadConfiguration(file);
		saveFile();
	}
}
