/*
 * Holds the static list of all Settings and looks them up. loadSettings replaces the list, then
 * creates one Settings per Values entry, each of which adds itself in its constructor, before
 * EntityItem and EnchantItem add theirs. It must run before any lookup or construction, since the
 * list starts null.
 */
package eu.ixlalio.uhc.manager.settings;

import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.entity.EntityItem;
import eu.ixlalio.uhc.util.item.EnchantItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;

public class SettingsManager {

	private static List<Settings> settings;

	public static void loadSettings() {
		settings = new ArrayList<>();
		for (Values values : Values.values()) {
			new Settings(values.getCategorie(), values.getVariable());
		}
		for (EntityItem element : EntityItem.values()) {
			element.addSettings();
		}
		for (EnchantItem element : EnchantItem.values()) {
			element.addSettings();
		}
	}

	public static List<Settings> getSettings() {
		return settings;
	}

	public static int getCategories() {
		// Divides as integers before ceil: 100 settings give 100/44 = 2, plus 1 is 3.
		return (int) Math.ceil(settings.size() / 44) + 1;
	}

	public static List<Settings> getSettings(ValueCategorie cat) {
		return settings.stream().filter(s -> s.getCategorie() == cat).collect(Collectors.toList());
	}

	/**
	 * Returns the first setting whose key matches exactly, or null.
	 */
	public static Settings getSettings(String key) {
		return settings.stream().filter(s -> s.getVariable().getKey().equals(key)).findFirst().orElse(null);
	}

	/**
	 * Matches on icon material within one category and returns the first hit or null, so of two
	 * settings sharing a material there, only the first is reachable here.
	 */
	public static Settings getSettings(ValueCategorie cat, Material mat) {
		return settings.stream()
				.filter(s -> s.getCategorie() == cat && s.getVariable().getItemStack().getType().equals(mat)).findFirst()
				.orElse(null);
	}

}
