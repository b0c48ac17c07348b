// Replaces the maker's library (eu.ixlalio.utils.objets.SymbolBank): symbol characters used in texts.
package eu.ixlalio.utils.objets;

public final class SymbolBank {

    public static final String ARROW = "\u279C";
    public static final String HEARTH = "\u2764";
    public static final String SUN = "\u2600";
    public static final String DEATH = "\u2620";
    public static final String STAR = "\u2605";
    public static final String CROSS = "\u2716";
    public static final String SQUARE = "\u25A0";
    public static final String LOZENGE = "\u2666";
    public static final String OK = "\u2714";

    private SymbolBank() {
    }
}
