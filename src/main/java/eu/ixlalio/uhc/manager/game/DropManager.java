/*
 * Fills the shared block and entity loot tables of VarsLoot when the game starts, with weights
 * read from the game settings. startDrops first writes the block entries (leaves, gravel and,
 * depending on a setting, stone), then the entries for ten mob types. Each entry maps a material
 * or entity type to a Loot that lists items, each with a weight and an amount interval.
 */
package eu.ixlalio.uhc.manager.game;

import com.google.common.collect.Lists;

import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.utils.item.loot.Interval;
import eu.ixlalio.utils.item.loot.Loot;
import eu.ixlalio.utils.item.loot.LootItem;
import eu.ixlalio.utils.item.loot.VarsLoot;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class DropManager {
    
    /**
     * Called from GameManager.startGame; put overwrites any entry already stored for the same
     * material or entity type.
     */
    public static void startDrops() {
        startBlockDrops();
        startEntityDrops();
    }
    
    private static void startBlockDrops() {
        // Both kinds of leaves share the same apple weight from the settings and drop exactly one
        // apple.
        int apple = Values.BLOCKS_APPLE.getInteger();
        VarsLoot.getBlocksLoots().put(Material.LEAVES, new Loot(0, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.APPLE, 1), apple, new Interval(1, 1))
        })));
        VarsLoot.getBlocksLoots().put(Material.LEAVES_2, new Loot(0, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.APPLE, 1), apple, new Interval(1, 1))
        })));
        int flint = Values.BLOCKS_FLINT.getInteger();
        // The gravel entry gets 100 minus the flint weight, so the two sum to 100: with flint at
        // 30, flint is 30 and gravel 70.
        VarsLoot.getBlocksLoots().put(Material.GRAVEL, new Loot(0, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.FLINT, 1), flint, new Interval(1, 1)),
            new LootItem(new ItemStack(Material.GRAVEL, 1), 100 - flint, new Interval(1, 1))
        })));
        // Stone gets a single cobblestone entry of weight 100 only when stone variants are off;
        // when they are on, no entry for stone is written here.
        if (!Values.BLOCKS_VARIANT_STONE.getBoolean()) {
            VarsLoot.getBlocksLoots().put(Material.STONE, new Loot(0, Lists.newArrayList(new LootItem[] {
                new LootItem(new ItemStack(Material.COBBLESTONE, 1), 100, new Interval(1, 1))
            })));
        }
    }
    
    private static void startEntityDrops() {
        // Chicken
        int feather = Values.ENTITY_FEATHER.getInteger();
        // Each mob entry pairs an item whose weight comes from the settings with items that have
        // fixed weights, such as raw chicken at 100 with one item.
        VarsLoot.getEntitiesLoots().put(EntityType.CHICKEN, new Loot(1, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.FEATHER, 1), feather, new Interval(1, 2)),
            new LootItem(new ItemStack(Material.RAW_CHICKEN, 1), 100, new Interval(1, 1))
        })));
        // Cow
        int leather = Values.ENTITY_LEATHER.getInteger();
        VarsLoot.getEntitiesLoots().put(EntityType.COW, new Loot(1, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.LEATHER, 1), leather, new Interval(1, 2)),
            new LootItem(new ItemStack(Material.RAW_BEEF, 1), 100, new Interval(1, 3))
        })));
        // Creeper
        int gunpowder = Values.ENTITY_GUNPOWDER.getInteger();
        VarsLoot.getEntitiesLoots().put(EntityType.CREEPER, new Loot(1, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.SULPHUR, 1), gunpowder, new Interval(1, 2))
        })));
        // Skeleton
        int arrow = Values.ENTITY_ARROW.getInteger();
        int bone = Values.ENTITY_BONE.getInteger();
        VarsLoot.getEntitiesLoots().put(EntityType.SKELETON, new Loot(1, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.ARROW, 1), arrow, new Interval(1, 2)),
            new LootItem(new ItemStack(Material.BONE, 1), bone, new Interval(1, 2))
        })));
        // Enderman
        int enderpearl = Values.ENTITY_ENDERPEARL.getInteger();
        // The ender pearl weight comes from the settings and the entry drops exactly one pearl;
        // the first Loot argument is 5 here and 1 for every other mob.
        VarsLoot.getEntitiesLoots().put(EntityType.ENDERMAN, new Loot(5, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.ENDER_PEARL, 1), enderpearl, new Interval(1, 1))
        })));
        // Spider
        int string = Values.ENTITY_STRING.getInteger();
        // The spider eye weight is fixed at 33, whatever the string setting.
        VarsLoot.getEntitiesLoots().put(EntityType.SPIDER, new Loot(1, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.STRING, 1), string, new Interval(1, 2)),
            new LootItem(new ItemStack(Material.SPIDER_EYE, 1), 33, new Interval(1, 1))
        })));
        // Zombie
        int rottenflesh = Values.ENTITY_ROTTENFLESH.getInteger();
        // Iron ingots, carrots and potatoes each have a fixed weight of 2 and drop one to three
        // items, alongside the rotten flesh weight from the settings.
        VarsLoot.getEntitiesLoots().put(EntityType.ZOMBIE, new Loot(1, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.ROTTEN_FLESH, 1), rottenflesh, new Interval(1, 2)),
            new LootItem(new ItemStack(Material.IRON_INGOT, 1), 2, new Interval(1, 3)),
            new LootItem(new ItemStack(Material.CARROT_ITEM, 1), 2, new Interval(1, 3)),
            new LootItem(new ItemStack(Material.POTATO_ITEM, 1), 2, new Interval(1, 3))
        })));
        // MagmaCube
        int magmacream = Values.ENTITY_MAGMACREAM.getInteger();
        VarsLoot.getEntitiesLoots().put(EntityType.MAGMA_CUBE, new Loot(1, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.MAGMA_CREAM, 1), magmacream, new Interval(1, 1))
        })));
        // Ghast
        int ghasttear = Values.ENTITY_GHASTTEAR.getInteger();
        // Ghasts also drop one or two gunpowder at a fixed weight of 66.
        VarsLoot.getEntitiesLoots().put(EntityType.GHAST, new Loot(1, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.GHAST_TEAR, 1), ghasttear, new Interval(1, 1)),
            new LootItem(new ItemStack(Material.SULPHUR, 1), 66, new Interval(1, 2))
        })));
        // Slime
        int slimeball = Values.ENTITY_SLIMEBALL.getInteger();
        VarsLoot.getEntitiesLoots().put(EntityType.SLIME, new Loot(1, Lists.newArrayList(new LootItem[] {
            new LootItem(new ItemStack(Material.SLIME_BALL, 1), slimeball, new Interval(1, 1))
        })));
    }
    
}
