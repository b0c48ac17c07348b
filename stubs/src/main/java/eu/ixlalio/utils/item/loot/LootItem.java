// Replaces the maker's library (eu.ixlalio.utils.item.loot.LootItem): an item dropped with a chance and a random amount.
package eu.ixlalio.utils.item.loot;

import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.inventory.ItemStack;

public class LootItem {

    private final ItemStack stack;
    private final int chance;
    private final Interval amount;

    /** {@code chance} is a percentage (100 = always). */
    public LootItem(ItemStack stack, int chance, Interval amount) {
        this.stack = stack;
        this.chance = chance;
        this.amount = amount;
    }

    /** Rolls the chance: null when it fails, otherwise a fresh copy with a rolled amount. */
    public ItemStack getLootItem() {
        if (ThreadLocalRandom.current().nextInt(100) >= chance) {
            return null;
        }
        ItemStack copy = stack.clone();
        copy.setAmount(amount.getAsRandomInt());
        return copy;
    }
}
