/*
 * Wraps game/whitelists.yml in the plugin data folder and exposes path-based reads and writes on a
 * Bukkit FileConfiguration. Writes change only the in-memory configuration until saveFile flushes
 * it; reloadFile replaces memory with the disk content. Besides typed getters, getObject returns
 * raw values so callers can cast them. I/O failures are logged as severe messages rather than
 * thrown.
 */
package eu.ixlalio.uhc.manager.game.whitelist;

import eu.ixlalio.uhc.UHC;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class WhitelistTypeFile {

    private File file;
    private FileConfiguration configFile;

    public WhitelistTypeFile() {
        this.file = new File(UHC.getInstance().getDataFolder() + "/game/whitelists.yml");
        // Loading comes before the existence check, so on first start the configuration is empty
        // and the file is then created empty for later saves.
        this.configFile = YamlConfiguration.loadConfiguration(this.file);
        if(!this.file.exists()) {
            try {
                // mkdirs creates the "game" subfolder when it is missing, which createNewFile
                // needs.
                this.file.getParentFile().mkdirs();
                this.file.createNewFile();
            } catch (IOException e) {
                Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not create whitelists.yml!");
            }
        }
    }

    public File getFile() {
        return file;
    }

    public FileConfiguration getConfigFile() {
        return configFile;
    }

    public void setValue(String path, Object object) {
        this.configFile.set(path, object);
    }

    public Object getObject(String path) {
        // An absent path gives null, so a caller that unboxes or casts the result must expect that
        // case.
        if(!this.contains(path)) return null;
        return this.configFile.get(path);
    }

    public int getInteger(String path) {
        // An absent path yields 0 instead of reading a value.
        if(!this.contains(path)) return 0;
        return this.configFile.getInt(path);
    }

    public double getDouble(String path) {
        // An absent path yields 0.0, matching getInteger.
        if(!this.contains(path)) return 0;
        return this.configFile.getDouble(path);
    }

    public String getString(String path) {
        return this.configFile.getString(path);
    }

    public List<String> getStringList(String path) {
        return this.configFile.getStringList(path);
    }

    public ItemStack getItemStack(String path) {
        return this.configFile.getItemStack(path);
    }

    public boolean contains(String path) {
        return this.configFile.contains(path);
    }

    public void saveFile() {
        try {
            this.configFile.save(this.file);
        } catch (IOException e) {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save " + this.file.getName() + " !");
        }
    }

    public void reloadFile() {
        // Unsaved in-memory changes are discarded here, and the freshly read content is written
        // straight back to disk.
        this.configFile = YamlConfiguration.loadConfiguration(this.file);
        saveFile();
    }

}
