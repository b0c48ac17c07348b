// Replaces the maker's library (eu.ixlalio.utils.objets.MultiBoolean): one choice (an index) among a number of options.
package eu.ixlalio.utils.objets;

public class MultiBoolean {

    private int value;
    private final int numbers;

    /** value: the selected index (0-based); numbers: how many options there are. */
    public MultiBoolean(int value, int numbers) {
        this.numbers = numbers;
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    /** Selects an index, kept in [0, numbers - 1]. */
    public void setValue(int value) {
        this.value = Math.max(0, Math.min(value, numbers - 1));
    }

    public int getNumbers() {
        return numbers;
    }
}
