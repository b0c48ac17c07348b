// Replaces the maker's library (eu.ixlalio.utils.variable.list.VariableString): a text setting.
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import org.bukkit.inventory.ItemStack;

public class VariableString extends Variable {

    private String value;

    public VariableString(String key, ItemStack icon, String value) {
        super(key, icon);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
