// Stand-in for the Bukkit 1.8.8 API type org.bukkit.block.banner.PatternType: banner pattern shapes.
package org.bukkit.block.banner;

/**
 * Bukkit has more shapes, such as BASE, BORDER and GRADIENT, so getByIdentifier returns null for
 * their identifiers here.
 */
public enum PatternType {
    SQUARE_BOTTOM_LEFT("bl"),
    SQUARE_BOTTOM_RIGHT("br"),
    SQUARE_TOP_LEFT("tl"),
    SQUARE_TOP_RIGHT("tr"),
    STRIPE_BOTTOM("bs"),
    STRIPE_TOP("ts"),
    STRIPE_LEFT("ls"),
    STRIPE_RIGHT("rs"),
    STRIPE_MIDDLE("ms"),
    CROSS("cr"),
    TRIANGLE_BOTTOM("bt"),
    TRIANGLE_TOP("tt"),
    CIRCLE_MIDDLE("mc"),
    RHOMBUS_MIDDLE("mr"),
    CURLY_BORDER("cbo"),
    HALF_VERTICAL("vh"),
    HALF_HORIZONTAL("hh"),
    HALF_HORIZONTAL_MIRROR("hhb"),
    SKULL("sku"),
    FLOWER("flo");

    private final String identifier;

    PatternType(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public static PatternType getByIdentifier(String identifier) {
        for (PatternType type : values()) {
            if (type.identifier.equals(identifier)) {
                return type;
            }
        }
        return null;
    }
}
