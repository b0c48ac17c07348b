package eu.ixlalio.uhc.manager.game.holograms;

import eu.ixlalio.uhc.UHC;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Wraps game/holograms.yml in the plugin data folder. Each hologram is kept under
 * holograms.<uuid> with its title, type and x, y, z.
 */
public class HologramFile {

    private File file;
    private FileConfiguration configFile;

    public HologramFile() {
        this.file = new File(UHC.getInstance().getDataFolder() + "/game/holograms.yml");
        // A missing file gives an empty configuration, and the file is created for the next save.
        this.configFile = YamlConfiguration.loadConfiguration(this.file);
        if(!this.file.exists()) {
            try {
                this.file.getParentFile().mkdirs();
                this.file.createNewFile();
            } catch (IOException e) {
                Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not create holograms.yml!");
            }
        }
    }

    public FileConfiguration getConfigFile() {
        return configFile;
    }

    public void setValue(String path, Object object) {
        this.configFile.set(path, object);
    }

    public String getString(String path) {
        return this.configFile.getString(path);
    }

    public void saveFile() {
        try {
            this.configFile.save(this.file);
        } catch (IOException e) {
            Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not save " + this.file.getName() + " !");
        }
    }
}
