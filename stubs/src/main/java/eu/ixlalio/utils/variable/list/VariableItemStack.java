// Replaces the maker's library (eu.ixlalio.utils.variable.list.VariableItemStack): an item-stack setting.
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import org.bukkit.inventory.ItemStack;

public class VariableItemStack extends Variable {

    private ItemStack stack;

    public VariableItemStack(String key, ItemStack icon, ItemStack stack) {
        super(key, icon);
        this.stack = stack;
    }

    public ItemStack getStack() {
        return stack;
    }

    public void changeStack(ItemStack stack) {
        this.stack = stack;
    }
}
