// Replaces the maker's library (eu.ixlalio.utils.item.loot.Loot): the experience and items a block or entity drops.
package eu.ixlalio.utils.item.loot;

import java.util.List;

public class Loot {

    private final int exp;
    private final List<LootItem> loots;

    public Loot(int exp, List<LootItem> loots) {
        this.exp = exp;
        this.loots = loots;
    }

    public int getExp() {
        return exp;
    }

    public List<LootItem> getLoots() {
        return loots;
    }
}
