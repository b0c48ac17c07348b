// Replaces the maker's library (eu.ixlalio.utils.variable.list.VariableDouble): a decimal-number setting.
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import org.bukkit.inventory.ItemStack;

public class VariableDouble extends Variable {

    private double value;

    public VariableDouble(String key, ItemStack icon, double value) {
        super(key, icon);
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
