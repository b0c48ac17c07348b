// Replaces the maker's library (eu.ixlalio.utils.item.loot.VarsLoot): the shared custom-drop tables.
package eu.ixlalio.utils.item.loot;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

public final class VarsLoot {

    private static final HashMap<Material, Loot> BLOCKS_LOOTS = new HashMap<>();
    private static final HashMap<EntityType, Loot> ENTITIES_LOOTS = new HashMap<>();

    private VarsLoot() {
    }

    public static HashMap<Material, Loot> getBlocksLoots() {
        return BLOCKS_LOOTS;
    }

    public static HashMap<EntityType, Loot> getEntitiesLoots() {
        return ENTITIES_LOOTS;
    }
}
