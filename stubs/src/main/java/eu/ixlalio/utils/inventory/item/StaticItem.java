// Replaces the maker's library (eu.ixlalio.utils.inventory.item.StaticItem): a display-only menu item in one slot.
package eu.ixlalio.utils.inventory.item;

import org.bukkit.inventory.ItemStack;

/** An item shown in a CustomInventory slot, on one category (page) or on all of them. */
public class StaticItem {

    private final int categorie;
    private final boolean allCategories;
    private final int slot;
    private final ItemStack stack;

    /** Shown on every page. */
    public StaticItem(int slot, ItemStack stack) {
        this(0, true, slot, stack);
    }

    /** Shown on page {@code categorie} only. */
    public StaticItem(int categorie, int slot, ItemStack stack) {
        this(categorie, false, slot, stack);
    }

    public StaticItem(int categorie, boolean allCategories, int slot, ItemStack stack) {
        this.categorie = categorie;
        this.allCategories = allCategories;
        this.slot = slot;
        this.stack = stack;
    }

    public int getCategorie() {
        return categorie;
    }

    public boolean isAllCategories() {
        return allCategories;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
