package eu.ixlalio.uhc.manager.settings.templates;

import eu.ixlalio.uhc.UHC;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Wraps templates/<name>.yml in the plugin data folder.
 */
public class TemplateFile
{

	private File					file;

	private FileConfiguration		configFile;

	public TemplateFile(String name)
	{
		this.file = new File(UHC.getInstance().getDataFolder() + "/templates/" + name + ".yml");
		// A missing file gives an empty configuration, and the file is created for the next save.
		this.configFile = YamlConfiguration.loadConfiguration(file);
		if (!file.exists())
			try
			{
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (IOException e)
			{
				Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not create " + file.getName() + "!");
			}
	}

	public File getFile()
	{
		return file;
	}

	public void setValue(String path, Object object)
	{
		this.configFile.set(path, object);
	}

	/**
	 * An absent path gives false.
	 */
	public boolean getBoolean(String path)
	{
		if (!contains(path))
			return false;
		return configFile.getBoolean(path);
	}

	/**
	 * An absent path gives null.
	 */
	public Object getObject(String path)
	{
		if (!contains(path))
			return null;
		return configFile.get(path);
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
}
