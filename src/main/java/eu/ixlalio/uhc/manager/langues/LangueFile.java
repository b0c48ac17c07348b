/*
 * Wraps a language YAML file and its loaded configuration. The File constructor only loads the
 * file and checks that it has an options section with a flag key. The Flags constructor creates
 * languages/<name>.yml in the plugin data folder when it is missing and copies in the bundled
 * resource of that name if the plugin has one. It then writes the flag key and marks the file well
 * formed. Edits stay in memory until saveFile.
 */
package eu.ixlalio.uhc.manager.langues;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.utils.item.Flags;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class LangueFile {

	private File file;
	private FileConfiguration configFile;

	private boolean haveGoodFormat;

	public LangueFile(File file) {
		this.file = file;

		this.configFile = YamlConfiguration.loadConfiguration(this.file);

		this.haveGoodFormat = false;

		// haveGoodFormat stays false for a missing file or one without options.flag.
		if (!file.exists()) {
			return;
		}

		if (!this.configFile.isConfigurationSection("options")
				|| !this.configFile.contains("options.flag")) {
			return;
		}

		this.haveGoodFormat = true;
	}

	public LangueFile(Flags flag) {
		this.file = new File(UHC.getInstance().getDataFolder() + "/languages/" + flag.getLowerName() + ".yml");

		this.configFile = YamlConfiguration.loadConfiguration(this.file);

		this.haveGoodFormat = false;

		if (!this.file.exists()) {
			try {
				// The languages folder has to exist before createNewFile can make the file.
				this.file.getParentFile().mkdirs();

				this.file.createNewFile();

				String ressourceName = "languages/" + flag.getLowerName() + ".yml";

				// The stream is opened only to check that the bundled file exists. It is closed
				// again before saveResource copies that file over the empty one.
				InputStream ressource = UHC.getInstance().getResource(ressourceName);

				if (ressource != null) {
					ressource.close();
					UHC.getInstance().saveResource(ressourceName, true);
					// Reloads the copied content; otherwise configFile would still hold the empty
					// load from before the copy.
					reloadFile();
				}

			} catch (IOException e) {
				// Creation failure is only logged; the constructor goes on and still marks the
				// file well formed.
				Bukkit.getServer().getLogger().severe(ChatColor.RED + "Could not create " + flag.getLowerName() + ".yml!");
			}
		}

		// Set in memory only; it reaches disk when saveFile is called later.
		setValue("options.flag", flag.getKey());

		this.haveGoodFormat = true;
	}

	public File getFile() {
		return this.file;
	}

	public FileConfiguration getConfigFile() {
		return this.configFile;
	}

	public boolean haveGoodFormat() {
		return this.haveGoodFormat;
	}

	public void setValue(String path, Object object) {
		this.configFile.set(path, object);
	}

	public int getInteger(String path) {
		return this.configFile.getInt(path);
	}

	public String getString(String path) {
		return this.configFile.getString(path);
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

	/**
	 * Rereads the file and then saves it again, so the disk copy is rewritten from what was just
	 * read.
	 */
	public void reloadFile() {
		this.configFile = YamlConfiguration.loadConfiguration(this.file);
		saveFile();
	}
}
