// Replaces the maker's library (eu.ixlalio.utils.variable.list.VariableBoolean): an on/off setting.
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import org.bukkit.inventory.ItemStack;

public class VariableBoolean extends Variable {

    private boolean value;

    public VariableBoolean(String key, ItemStack icon, boolean value) {
        super(key, icon);
        this.value = value;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public void inverseValue() {
        value = !value;
    }
}
