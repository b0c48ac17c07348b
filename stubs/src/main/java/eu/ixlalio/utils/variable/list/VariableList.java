// Replaces the maker's library (eu.ixlalio.utils.variable.list.VariableList): a setting holding a list (item stacks or text lines).
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/** A mutable list of values; the given lists are copied. */
public class VariableList<T> extends Variable {

    private List<T> list;

    public VariableList(String key, ItemStack icon, List<T> list) {
        super(key, icon);
        setList(list);
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    /** A value the list already holds (the very object, edited in place) is kept once. */
    public void add(T value) {
        if (list.stream().noneMatch(held -> held == value))
            list.add(value);
    }

    public void remove(T value) {
        list.remove(value);
    }
}
