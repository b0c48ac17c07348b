package eu.ixlalio.uhc.util.entity;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

/**
 * Entity type groups for the stats, and the floating name stand.
 */
public class EntityUtil {

    /**
     * Bukkit's animals (passive and tameable land mobs), as counted in the animal stats.
     */
    public static boolean isAnimal(EntityType type) {
        if (type == null) return false;
        switch (type) {
            case PIG:
            case SHEEP:
            case COW:
            case CHICKEN:
            case WOLF:
            case MUSHROOM_COW:
            case OCELOT:
            case HORSE:
            case RABBIT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Hostile mobs (Bukkit's monsters plus ghasts and slimes), as counted in the monster stats.
     */
    public static boolean isMonster(EntityType type) {
        if (type == null) return false;
        switch (type) {
            case CREEPER:
            case SKELETON:
            case SPIDER:
            case GIANT:
            case ZOMBIE:
            case SLIME:
            case GHAST:
            case PIG_ZOMBIE:
            case ENDERMAN:
            case CAVE_SPIDER:
            case SILVERFISH:
            case BLAZE:
            case MAGMA_CUBE:
            case WITHER:
            case WITCH:
            case ENDERMITE:
            case GUARDIAN:
                return true;
            default:
                return false;
        }
    }

    /**
     * An invisible stand without gravity whose name is always shown, used as a floating text.
     */
    public static ArmorStand getArmorStand(Location location) {
        ArmorStand stand = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
        stand.setVisible(false);
        stand.setGravity(false);
        stand.setCustomNameVisible(true);
        return stand;
    }
}
