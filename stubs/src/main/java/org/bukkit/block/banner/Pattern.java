// Stand-in for the Bukkit 1.8.8 API type org.bukkit.block.banner.Pattern: a coloured banner pattern.
package org.bukkit.block.banner;

import org.bukkit.DyeColor;

public class Pattern {

    private final DyeColor color;
    private final PatternType pattern;

    public Pattern(DyeColor color, PatternType pattern) {
        this.color = color;
        this.pattern = pattern;
    }

    public DyeColor getColor() {
        return color;
    }

    public PatternType getPattern() {
        return pattern;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pattern)) {
            return false;
        }
        Pattern other = (Pattern) obj;
        return color == other.color && pattern == other.pattern;
    }

    @Override
    public int hashCode() {
        return 31 * (color == null ? 0 : color.hashCode()) + (pattern == null ? 0 : pattern.hashCode());
    }
}
