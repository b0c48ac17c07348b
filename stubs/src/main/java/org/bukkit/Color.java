// Stand-in for the Bukkit 1.8.8 API type org.bukkit.Color: an RGB colour (leather, fireworks).
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

public final class Color implements ConfigurationSerializable {

    private static final int BIT_MASK = 0xff;

    public static final Color WHITE = fromRGB(0xFFFFFF);
    public static final Color SILVER = fromRGB(0xC0C0C0);
    public static final Color GRAY = fromRGB(0x808080);
    public static final Color BLACK = fromRGB(0x000000);
    public static final Color RED = fromRGB(0xFF0000);
    public static final Color MAROON = fromRGB(0x800000);
    public static final Color YELLOW = fromRGB(0xFFFF00);
    public static final Color LIME = fromRGB(0x00FF00);
    public static final Color GREEN = fromRGB(0x008000);
    public static final Color AQUA = fromRGB(0x00FFFF);
    public static final Color TEAL = fromRGB(0x008080);
    public static final Color BLUE = fromRGB(0x0000FF);
    public static final Color FUCHSIA = fromRGB(0xFF00FF);
    public static final Color PURPLE = fromRGB(0x800080);
    public static final Color ORANGE = fromRGB(0xFFA500);

    private final byte red;
    private final byte green;
    private final byte blue;

    public static Color fromRGB(int red, int green, int blue) throws IllegalArgumentException {
        return new Color(red, green, blue);
    }

    public static Color fromRGB(int rgb) throws IllegalArgumentException {
        if ((rgb >> 24) != 0) {
            throw new IllegalArgumentException("Extrenuous data in: " + rgb);
        }
        return fromRGB(rgb >> 16 & BIT_MASK, rgb >> 8 & BIT_MASK, rgb & BIT_MASK);
    }

    private Color(int red, int green, int blue) {
        // Bukkit checks each channel on its own and names it in the message, such as "Red is not
        // between 0-255"; this stub gives one shared message for all three.
        if (red < 0 || red > BIT_MASK || green < 0 || green > BIT_MASK || blue < 0 || blue > BIT_MASK) {
            throw new IllegalArgumentException("Colour values must be between 0 and 255");
        }
        this.red = (byte) red;
        this.green = (byte) green;
        this.blue = (byte) blue;
    }

    public int getRed() {
        return BIT_MASK & red;
    }

    public int getGreen() {
        return BIT_MASK & green;
    }

    public int getBlue() {
        return BIT_MASK & blue;
    }

    public int asRGB() {
        return getRed() << 16 | getGreen() << 8 | getBlue();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).asRGB() == asRGB();
    }

    @Override
    public int hashCode() {
        return asRGB() ^ Color.class.hashCode();
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("RED", getRed());
        map.put("BLUE", getBlue());
        map.put("GREEN", getGreen());
        return map;
    }

    public static Color deserialize(Map<String, Object> map) {
        // A missing or non-numeric entry fails here with NullPointerException or
        // ClassCastException, whereas Bukkit's Color checks each key and throws
        // IllegalArgumentException.
        return fromRGB(((Number) map.get("RED")).intValue(), ((Number) map.get("GREEN")).intValue(), ((Number) map.get("BLUE")).intValue());
    }

    @Override
    public String toString() {
        return "Color:[rgb0x" + Integer.toHexString(asRGB()).toUpperCase() + "]";
    }
}
