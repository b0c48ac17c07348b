/*
 * Pairs a flag with its language YAML file. Both constructors add the instance to LangueManager's
 * list only when the file passes the format check, so an instance with a bad file stays
 * unregistered. removeLangue deletes the file on disk and unregisters the instance.
 */
package eu.ixlalio.uhc.manager.langues;

import eu.ixlalio.utils.item.Flags;

import java.io.File;

import org.bukkit.inventory.ItemStack;

public class Langue {

	private Flags flag;
	private LangueFile file;

	public Langue(File f) {
		this.file = new LangueFile(f);

		if (!file.haveGoodFormat()) {
			return;
		}

		// The flag is read from the file's options.flag key; the Flags constructor gets it as a
		// parameter instead.
		this.flag = Flags.get(file.getString("options.flag"));

		LangueManager.getLangues().add(this);
	}

	public Langue(Flags flag) {

		this.flag = flag;
		this.file = new LangueFile(flag);

		if (!file.haveGoodFormat()) {
			return;
		}

		LangueManager.getLangues().add(this);
	}

	public Flags getFlag() {
		return flag;
	}

	public LangueFile getFile() {
		return file;
	}

	public ItemStack getItem() {
		return this.flag.getItem();
	}

	public void removeLangue() {
		this.file.getFile().delete();

		LangueManager.getLangues().remove(this);
	}
}
