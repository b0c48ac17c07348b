/*
 * Reads and writes per-player values by path in players.yml in the plugin data folder. Getters
 * return defaults when a path is absent: zero for numbers, the configured default Elo, or the
 * default language. setValue only changes the in-memory configuration until saveFile writes it to
 * disk.
 */
package eu.ixlalio.uhc.manager.players.config;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class PlayerFile
{
    private File file;
    private FileConfiguration configFile;

    /**
     * The file is read before the existence check. A missing file and its parent folders are then
     * created, and a creation failure is only logged.
     */
    public PlayerFile()
    {
        this.file = new File(UHC.getInstance().getDataFolder() + "/players.yml");
        this.configFile = YamlConfiguration.loadConfiguration(file);
        if (!this.file.exists())
        {
            try
            {
                this.file.getParentFile().mkdirs();
                this.file.createNewFile();
            }
            catch (IOException e)
            {
                Bukkit.getServer().getLogger().severe (ChatColor.RED + "Could not create players.yml!");
            }
        }
    }

    public File getFile()
    {
        return this.file;
    }

    public FileConfiguration getConfigFile()
    {
        return this.configFile;
    }

    public void setValue(String path, Object object)
    {
        configFile.set(path, object);
    }

    /**
     * Falls back to the default language both when the path is missing and when the stored key is
     * not a language LangueManager knows.
     */
    public Langue getLangue(String path)
    {
        if (!contains(path))
            return LangueManager.getDefaultLangue();
        Langue langue = LangueManager.getLangue(getString(path));
        if (langue == null)
            return (LangueManager.getDefaultLangue());
        else
            return langue;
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
    
    /**
     * Unlike getInteger, a missing path yields ConfigFile.ELO_DEFAULT, so a new player starts at
     * the configured rating rather than 0.
     */
    public int getElo(String path)
    {
        if (!contains(path))
            return ConfigFile.ELO_DEFAULT.getInteger();
        return configFile.getInt(path);
    }

    public String getString(String path)
    {
        return configFile.getString(path);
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
            this.configFile.save(file);
        }
        catch (IOException e)
        {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save "+file.getName()+" !");
        }
    }

    /**
     * Replaces the in-memory configuration with the file's contents before saving, so setValue
     * changes not yet saved are discarded.
     */
    public void reloadFile()
    {
        this.configFile = YamlConfiguration.loadConfiguration(file);
        saveFile();
    }
}
