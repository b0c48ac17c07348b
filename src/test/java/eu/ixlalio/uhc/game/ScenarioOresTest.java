/*
 * Enables CutClean, GoldLess, DiamondLess and BloodDiamond, sets BloodDiamond's damage in its
 * menu, and checks the death kit before the launch. It then places ore blocks beside the player
 * and breaks them with a diamond pickaxe. After each break it reads the items and orbs within two
 * blocks and the player's health. Invincibility ends at 10 s and the test waits 11 s, so the
 * BloodDiamond damage is not absorbed. A hand-fired explosion event last checks that ores are
 * taken out of its block list.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.settings.values.Values;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Ore scenarios: CutClean smelts drops, GoldLess and DiamondLess remove their ore, BloodDiamond hurts the miner. */
class ScenarioOresTest {

    /**
     * Turns the block at the spot into the given type and returns it for breaking or event
     * building.
     */
    private static Block ore(Location at, Material type) {
        Block block = at.getBlock();
        block.setType(type);
        return block;
    }

    private static List<Entity> around(Location at) {
        // Entities in a box reaching two blocks each way from the block's corner, copied into a
        // new list.
        return new ArrayList<>(at.getWorld().getNearbyEntities(at, 2, 2, 2));
    }

    @Test
    void oresAreSmeltedRemovedOrPaidInHealth() throws Exception {
        CraftPlayer alice = Games.setup("Alice", "Bob").get(0);
        Games.set(Values.TIMERS_DEGATS, 10);
        Games.toggleScenarios("CutClean", "GoldLess", "DiamondLess", "BloodDiamond");
        // BloodDiamond menu: health taken 1 + 2 (slot 14).
        Games.configureScenario("BloodDiamond", 14);
        // GoldLess and DiamondLess pay in death drops instead.
        List<Material> deathKit = Values.INVENTORY_DEATH.getListItemStack().stream().map(ItemStack::getType).collect(Collectors.toList());
        assertTrue(deathKit.containsAll(Arrays.asList(Material.GOLD_INGOT, Material.DIAMOND)), deathKit.toString());
        Games.launch();
        Games.seconds(11); // past invincibility
        // A diamond pickaxe can harvest every ore used here, so the drops come from the scenarios
        // and not from a wrong tool.
        alice.setItemInHand(new ItemStack(Material.DIAMOND_PICKAXE));
        // Ores are placed 4 blocks apart along z, twice the search reach, so each check only sees
        // its own block's drops.
        Location base = alice.getLocation().add(3, 0, 0);

        Block iron = ore(base, Material.IRON_ORE);
        assertTrue(PlayerActions.breakBlock(alice, iron));
        List<Entity> dropped = around(iron.getLocation());
        assertTrue(dropped.stream().anyMatch(e -> e instanceof Item && ((Item) e).getItemStack().getType() == Material.IRON_INGOT));
        assertTrue(dropped.stream().anyMatch(e -> e instanceof ExperienceOrb && ((ExperienceOrb) e).getExperience() == 2));

        Block gold = ore(base.clone().add(0, 0, 4), Material.GOLD_ORE);
        PlayerActions.breakBlock(alice, gold);
        // The block is air yet nothing dropped, so the break went through and only the drop was
        // removed.
        assertEquals(Material.AIR, gold.getType());
        assertFalse(around(gold.getLocation()).stream().anyMatch(e -> e instanceof Item));

        double health = alice.getHealth();
        Block diamond = ore(base.clone().add(0, 0, 8), Material.DIAMOND_ORE);
        PlayerActions.breakBlock(alice, diamond);
        assertEquals(Material.AIR, diamond.getType());
        assertFalse(around(diamond.getLocation()).stream().anyMatch(e -> e instanceof Item));
        // Health taken is 1 + 2 = 3, the menu default plus the slot 14 step; the tolerance covers
        // double rounding.
        assertEquals(health - 3, alice.getHealth(), 0.001);

        // An explosion keeps both ores out of its drops and clears them.
        Block gold2 = ore(base.clone().add(4, 0, 0), Material.GOLD_ORE);
        Block diamond2 = ore(base.clone().add(4, 0, 1), Material.DIAMOND_ORE);
        Block stone = ore(base.clone().add(4, 0, 2), Material.STONE);
        Entity creeper = base.getWorld().spawnEntity(base.clone().add(4, 1, 0), EntityType.CREEPER);
        // The block list is a mutable ArrayList because listeners remove entries from it;
        // Arrays.asList alone is fixed-size and would throw on removal.
        EntityExplodeEvent boom = new EntityExplodeEvent(creeper, creeper.getLocation(), new ArrayList<>(Arrays.asList(gold2, diamond2, stone)), 1F);
        Bukkit.getPluginManager().callEvent(boom);
        // Both ores were dropped from the list and set to air, so only the stone is left.
        assertEquals(Arrays.asList(stone), boom.blockList());
        assertEquals(Material.AIR, gold2.getType());
        assertEquals(Material.AIR, diamond2.getType());
    }
}
