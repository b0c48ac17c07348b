package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.settings.values.Values;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Drop rules of a running game: block loot (gravel, leaves) and entity loot (a burning cow), blast loot. */
class GameLootTest {

    /** The item types lying around that spot. */
    private static Set<Material> dropsAt(Location l) {
        return Games.drops(l, 1.5).stream().map(ItemStack::getType).collect(Collectors.toSet());
    }

    @Test
    void blockAndEntityLootFollowTheSettings() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob");
        CraftPlayer alice = ps.get(0);
        // Read once at the start by DropManager.
        Games.set(Values.BLOCKS_FLINT, 100);
        Games.set(Values.BLOCKS_APPLE, 100);
        Games.set(Values.ENTITY_LEATHER, 100);
        Games.launch();

        // Gravel gives flint only, and the shovel wears by hand.
        Block gravel = alice.getWorld().getBlockAt(alice.getLocation().add(3, -1, 0));
        gravel.setType(Material.GRAVEL);
        ItemStack shovel = new ItemStack(Material.IRON_SPADE);
        alice.getInventory().setItemInHand(shovel);
        assertFalse(PlayerActions.breakBlock(alice, gravel));
        assertEquals(Material.AIR, gravel.getType());
        assertEquals(EnumSet.of(Material.FLINT), dropsAt(gravel.getLocation()));
        assertEquals(1, alice.getItemInHand().getDurability());
        // By hand too.
        alice.getInventory().setItemInHand(null);
        Block bare = gravel.getRelative(0, 0, 3);
        bare.setType(Material.GRAVEL);
        PlayerActions.breakBlock(alice, bare);
        assertEquals(EnumSet.of(Material.FLINT), dropsAt(bare.getLocation()));

        // Decaying leaves give an apple.
        Block leaves = alice.getWorld().getBlockAt(alice.getLocation().add(-3, 3, 0));
        leaves.setType(Material.LEAVES);
        LeavesDecayEvent decay = new LeavesDecayEvent(leaves);
        Bukkit.getPluginManager().callEvent(decay);
        assertTrue(decay.isCancelled());
        assertEquals(Material.AIR, leaves.getType());
        assertEquals(EnumSet.of(Material.APPLE), dropsAt(leaves.getLocation()));

        // A cow killed while burning: leather and cooked beef, no raw beef.
        Location at = alice.getLocation().add(0, 0, 6);
        Entity cow = alice.getWorld().spawnEntity(at, EntityType.COW);
        cow.setFireTicks(40);
        assertTrue(PlayerActions.attack(alice, cow, 100));
        assertTrue(cow.isDead());
        assertEquals(EnumSet.of(Material.LEATHER, Material.COOKED_BEEF), dropsAt(at));
        // One that is not burning (fire ticks -1): raw beef.
        Entity calm = alice.getWorld().spawnEntity(at.add(6, 0, 0), EntityType.COW);
        assertTrue(PlayerActions.attack(alice, calm, 100));
        assertEquals(EnumSet.of(Material.LEATHER, Material.RAW_BEEF), dropsAt(at));

        // A creeper blast: the gravel leaves the blast list and gives flint; with creeper block damage
        // off, the blast breaks nothing, lootable blocks included.
        Block blasted = alice.getWorld().getBlockAt(alice.getLocation().add(-6, -1, 0));
        blasted.setType(Material.GRAVEL);
        Entity creeper = alice.getWorld().spawnEntity(blasted.getLocation(), EntityType.CREEPER);
        EntityExplodeEvent boom = new EntityExplodeEvent(creeper, blasted.getLocation(), new ArrayList<>(Arrays.asList(blasted)), 1F);
        Bukkit.getPluginManager().callEvent(boom);
        assertTrue(boom.blockList().isEmpty());
        assertEquals(Material.AIR, blasted.getType());
        assertEquals(EnumSet.of(Material.FLINT), dropsAt(blasted.getLocation()));
        Block kept = alice.getWorld().getBlockAt(alice.getLocation().add(-6, -1, 6));
        kept.setType(Material.GRAVEL);
        Games.set(Values.ENTITY_CREEPER_EXPLOSE_BLOCK, false);
        Bukkit.getPluginManager().callEvent(new EntityExplodeEvent(creeper, kept.getLocation(), new ArrayList<>(Arrays.asList(kept)), 1F));
        assertEquals(Material.GRAVEL, kept.getType());
    }
}
