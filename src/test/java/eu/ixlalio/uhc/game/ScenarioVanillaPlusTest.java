/*
 * Turns on Vanilla+, checks the flint and apple chances it sets, then breaks one gravel block
 * after launch. It asserts the loot within 2 blocks is exactly one flint and no gravel.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.settings.values.Values;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Vanilla+: flint from every gravel block and apples at 10 %, as the game's block loot. */
class ScenarioVanillaPlusTest {

    @Test
    void gravelAlwaysGivesFlint() throws Exception {
        CraftPlayer alice = Games.setup("Alice", "Bob").get(0);
        Games.toggleScenarios("Vanilla+");
        // 100 is the flint chance, so every gravel block must give flint; 10 is the apple chance.
        assertEquals(100, Values.BLOCKS_FLINT.getInteger());
        assertEquals(10, Values.BLOCKS_APPLE.getInteger());
        Games.launch();

        Block gravel = alice.getLocation().getBlock().getRelative(3, 0, 0);
        gravel.setType(Material.GRAVEL);
        PlayerActions.breakBlock(alice, gravel);
        assertEquals(Material.AIR, gravel.getType());
        List<ItemStack> drops = Games.drops(gravel.getLocation(), 2);
        // Sums amounts rather than counting stacks, so one stack of two flint would fail.
        assertEquals(1, drops.stream().filter(i -> i.getType() == Material.FLINT).mapToInt(ItemStack::getAmount).sum());
        assertTrue(drops.stream().noneMatch(i -> i.getType() == Material.GRAVEL));
    }
}
