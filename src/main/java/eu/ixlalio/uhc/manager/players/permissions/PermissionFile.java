/*
 * Wraps permissions.yml, inside the game folder of the plugin data folder, as a Bukkit YAML
 * configuration. Values are set and read in memory, and nothing reaches disk until saveFile. The
 * boolean and numeric getters turn absent paths into false or 0.
 */
package eu.ixlalio.uhc.manager.players.permissions;

import eu.ixlalio.uhc.UHC;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class PermissionFile {

    private File file;
    private FileConfiguration configFile;

    public PermissionFile() {
        this.file = new File(UHC.getInstance().getDataFolder() + "/game/permissions.yml");
        // The configuration is loaded before the file is checked, so on a first start it begins
        // empty and the file is then created for later saves.
        this.configFile = YamlConfiguration.loadConfiguration(file);

        if(!this.file.exists())
            try {
                // Missing parent folders are created first so that createNewFile can succeed in a
                // fresh data folder; an IOException is only logged, and the object stays usable in
                // memory.
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not create permissions.yml!");
        }
    }

    public File getFile() {
        return file;
    }

    public FileConfiguration getConfigFile() {
        return configFile;
    }

    /**
     * Changes only the in-memory configuration; saveFile must be called to persist it.
     */
    public void setValue(String path, Object object)
    {
        this.configFile.set(path, object);
    }

    public boolean getBoolean(String path)
    {
        // An absent path gives false, e.g. when Permission.loadConfig reads a flag that the file
        // lacks.
        if(!contains(path))
            return false;
        return this.configFile.getBoolean(path);
    }

    public int getInteger(String path)
    {
        if(!contains(path))
            return 0;
        return this.configFile.getInt(path);
    }

    public double getDouble(String path)
    {
        if(!contains(path))
            return 0;
        return this.configFile.getDouble(path);
    }

    /**
     * Unlike the boolean and numeric getters, this getter and the two that follow pass absent
     * paths straight to Bukkit without a contains check.
     */
    public String getString(String path)
    {
        return this.configFile.getString(path);
    }

    public List<String> getStringList(String path)
    {
        return this.configFile.getStringList(path);
    }

    public ItemStack getItemStack(String path)
    {
        return this.configFile.getItemStack(path);
    }

    public boolean contains(String path)
    {
        return this.configFile.contains(path);
    }

    public void saveFile()
    {
        try {
            this.configFile.save(this.file);
        } catch (IOException e) {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save "+this.file.getName()+" !");
        }
    }

    public void reloadFile()
    {
        // Rereads the disk, dropping any values that were set but not saved, then writes the
        // reloaded content back.
        configFile = YamlConfiguration.loadConfiguration(file);
        saveFile();
    }
}
