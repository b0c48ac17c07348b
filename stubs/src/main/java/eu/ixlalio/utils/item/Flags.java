// Replaces the maker's library (eu.ixlalio.utils.item.Flags): the language flags (key, name, file name, banner item).
package eu.ixlalio.utils.item;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum Flags {

    FRANCE("FR", "Fran\u00e7ais", (short) 4),
    ENGLAND("EN", "English", (short) 1);

    private final String key;
    private final String name;
    /** Banner base colour (its data value). */
    private final short color;

    Flags(String key, String name, short color) {
        this.key = key;
        this.name = name;
        this.color = color;
    }

    /** The flag with that key ("FR") or constant name, ignoring case; null when none. */
    public static Flags get(String key) {
        if (key == null) {
            return null;
        }
        for (Flags flag : values()) {
            if (flag.key.equalsIgnoreCase(key) || flag.name().equalsIgnoreCase(key)) {
                return flag;
            }
        }
        return null;
    }

    /** Short key, e.g. "FR". */
    public String getKey() {
        return key;
    }

    /** Display name of the language. */
    public String getName() {
        return name;
    }

    /** Lower-case constant name, used as the language file name ("france"). */
    public String getLowerName() {
        return name().toLowerCase();
    }

    /** A banner named after the language. */
    public ItemStack getItem() {
        ItemStack item = new ItemStack(Material.BANNER, 1, color);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }
}
