// Replaces the maker's library (eu.ixlalio.utils.variable.list.VariableLocation): a location setting.
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class VariableLocation extends Variable {

    private Location value;

    public VariableLocation(String key, ItemStack icon, Location value) {
        super(key, icon);
        this.value = value;
    }

    public Location getValue() {
        return value;
    }

    public void setValue(Location value) {
        this.value = value;
    }
}
