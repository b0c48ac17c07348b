// Replaces the maker's library (eu.ixlalio.utils.variable.list.VariableMultiBoolean): a setting choosing one of several options.
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.objets.MultiBoolean;
import eu.ixlalio.utils.variable.Variable;

import org.bukkit.inventory.ItemStack;

/** The selected option index (0 to getNumbers() - 1) of a MultiBoolean. */
public class VariableMultiBoolean extends Variable {

    private final MultiBoolean value;

    public VariableMultiBoolean(String key, ItemStack icon, MultiBoolean value) {
        super(key, icon);
        this.value = value;
    }

    public int getNumbers() {
        return value.getNumbers();
    }

    public int getValue() {
        return value.getValue();
    }

    public void changeValue(int index) {
        value.setValue(index);
    }

    /** The index after the current one, back to 0 after the last. */
    public int getNext() {
        return value.getNumbers() <= 0 ? 0 : (value.getValue() + 1) % value.getNumbers();
    }

    /** Selects the next option (see getNext). */
    public void changeNext() {
        value.setValue(getNext());
    }
}
