package eu.ixlalio.uhc.util.world;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.util.Vector;

/**
 * Number checks for typed text, display rounding and point shapes (spheres, circles).
 */
public class MathUtil {

    /**
     * True exactly when Integer.parseInt accepts the text. Null and empty text are false.
     */
    public static boolean isInt(String text) {
        if (text == null || text.isEmpty()) return false;
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True exactly when Double.parseDouble accepts the text. Null and empty text are false.
     */
    public static boolean isDouble(String text) {
        if (text == null || text.trim().isEmpty()) return false;
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Only "true" and "false" (any case) count as booleans, the two texts Boolean.parseBoolean
     * tells apart.
     */
    public static boolean isBoolean(String text) {
        return text != null && (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false"));
    }

    /**
     * Rounds to two decimals for display: 12.345 gives "12.35", 3.0 gives "3.0".
     */
    public static String convertDouble(double value) {
        return String.valueOf(Math.round(value * 100.0) / 100.0);
    }

    /**
     * Every block location within radius of the centre. Hollow keeps only the outer shell, one
     * block thick.
     */
    public static List<Location> getSphere(Location center, int radius, boolean hollow) {
        List<Location> locations = new ArrayList<>();
        int cx = center.getBlockX(), cy = center.getBlockY(), cz = center.getBlockZ();
        for (int x = cx - radius; x <= cx + radius; x++) {
            for (int y = cy - radius; y <= cy + radius; y++) {
                for (int z = cz - radius; z <= cz + radius; z++) {
                    double dist = (cx - x) * (cx - x) + (cy - y) * (cy - y) + (cz - z) * (cz - z);
                    if (dist < radius * radius && !(hollow && dist < (radius - 1) * (radius - 1))) {
                        locations.add(new Location(center.getWorld(), x, y, z));
                    }
                }
            }
        }
        return locations;
    }

    /**
     * count points evenly spaced on a horizontal circle, in order around it. With random the
     * circle starts at a random angle; a start angle of 0 or more (in radians) is used as given,
     * and a negative one means 0.
     */
    public static Set<Vector> getCircle(double radius, int count, boolean random, double startAngle) {
        Set<Vector> points = new LinkedHashSet<>();
        if (count <= 0) return points;
        double start = random ? Math.random() * 2 * Math.PI : Math.max(0.0, startAngle);
        double step = 2 * Math.PI / count;
        for (int i = 0; i < count; i++) {
            double angle = start + step * i;
            points.add(new Vector(radius * Math.cos(angle), 0.0, radius * Math.sin(angle)));
        }
        return points;
    }
}
