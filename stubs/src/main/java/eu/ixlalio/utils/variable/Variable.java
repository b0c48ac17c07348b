// Replaces the maker's library (eu.ixlalio.utils.variable.Variable): a named setting value with its menu icon.
package eu.ixlalio.utils.variable;

import org.bukkit.inventory.ItemStack;

/** A setting: its key (config path) and its icon; the value lives in the subclasses. */
public abstract class Variable {

    private final String key;
    private final ItemStack icon;

    protected Variable(String key, ItemStack icon) {
        this.key = key;
        this.icon = icon;
    }

    public String getKey() {
        return key;
    }

    /** The icon shown in the menus. */
    public ItemStack getItemStack() {
        return icon;
    }
}
