// Replaces the maker's library (eu.ixlalio.utils.variable.list.VariableInteger): a whole-number setting changed by green/yellow/red steps.
package eu.ixlalio.utils.variable.list;

import eu.ixlalio.utils.variable.Variable;

import org.bukkit.inventory.ItemStack;

/**
 * An integer with a range and three step sizes (green, yellow, red). The add and remove steps keep
 * the value within [min, max]; setValue stores the value as given.
 */
public class VariableInteger extends Variable {

    private int value;
    private final int min;
    private final int max;
    private final int green;
    private final int yellow;
    private final int red;

    /** Unbounded, with steps 1, 5 and 10. */
    public VariableInteger(String key, ItemStack icon, int value) {
        this(key, icon, value, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /** Steps 1, 5 and 10. */
    public VariableInteger(String key, ItemStack icon, int value, int min, int max) {
        this(key, icon, value, min, max, 1, 5, 10);
    }

    public VariableInteger(String key, ItemStack icon, int value, int min, int max, int green, int yellow, int red) {
        super(key, icon);
        this.value = value;
        this.min = min;
        this.max = max;
        this.green = green;
        this.yellow = yellow;
        this.red = red;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getGreen() {
        return green;
    }

    public int getYellow() {
        return yellow;
    }

    public int getRed() {
        return red;
    }

    public void addGreen() {
        step(green);
    }

    public void removeGreen() {
        step(-green);
    }

    public void addYellow() {
        step(yellow);
    }

    public void removeYellow() {
        step(-yellow);
    }

    public void addRed() {
        step(red);
    }

    public void removeRed() {
        step(-red);
    }

    /** Adds the amount without overflow, then clamps to [min, max]. */
    private void step(int amount) {
        long result = (long) value + amount;
        value = (int) Math.max(min, Math.min(max, result));
    }
}
