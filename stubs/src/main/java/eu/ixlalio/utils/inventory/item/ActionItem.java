// Replaces the maker's library (eu.ixlalio.utils.inventory.item.ActionItem): a menu item whose click runs onClick.
package eu.ixlalio.utils.inventory.item;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/** A clickable menu item; the menu's listener cancels the click and calls onClick. */
public abstract class ActionItem extends StaticItem {

    /** Shown on every page. */
    public ActionItem(int slot, ItemStack stack) {
        super(slot, stack);
    }

    /** Shown on page {@code categorie} only. */
    public ActionItem(int categorie, int slot, ItemStack stack) {
        super(categorie, slot, stack);
    }

    /** Shown on page {@code categorie}, or on every page when {@code allCategories}. */
    public ActionItem(int categorie, boolean allCategories, int slot, ItemStack stack) {
        super(categorie, allCategories, slot, stack);
    }

    public abstract void onClick(InventoryClickEvent e);
}
