package eu.ixlalio.uhc.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/**
 * Anti-xray: with POPULATOR_ANTI_XRAY on, enclosed gold, diamond and emerald ore in pregenerated
 * chunks inside the border is hidden as stone and comes back when a neighbouring block is broken.
 */
class AntiXrayTest {

    @Test
    void enclosedOreIsHiddenUntilANeighbourBreaks() throws Exception {
        TestHost.start();
        CraftPlayer host = TestHost.host("Host");
        Values.BORDER_SIZE_INIT.getSettings().setValue(32);
        Values.NETHER_ACCESS.getSettings().setValue(false);
        Values.END_ACCESS.getSettings().setValue(false);
        Values.POPULATOR_ANTI_XRAY.getSettings().setValue(true);
        World arena = ArenaUtil.getArenaWorld();
        arena.getBlockAt(5, 20, 5).setType(Material.DIAMOND_ORE);
        arena.getBlockAt(6, 20, 5).setType(Material.GOLD_ORE);
        arena.getBlockAt(-5, 12, -5).setType(Material.EMERALD_ORE);
        // Ore that already sees air stays visible.
        arena.getBlockAt(8, 20, 8).setType(Material.GOLD_ORE);
        arena.getBlockAt(8, 21, 8).setType(Material.AIR);

        GenerationMenuTest.launch(host, 51);

        assertEquals(Material.STONE, arena.getBlockAt(5, 20, 5).getType());
        assertEquals(Material.STONE, arena.getBlockAt(6, 20, 5).getType());
        assertEquals(Material.STONE, arena.getBlockAt(-5, 12, -5).getType());
        assertEquals(Material.GOLD_ORE, arena.getBlockAt(8, 20, 8).getType());

        // Breaking the block above the diamond (bypass lets staff break before the start) reveals
        // it, and only the broken block's own neighbours.
        TestHost.say(host, "/bypass");
        PlayerActions.breakBlock(host, arena.getBlockAt(5, 21, 5));
        assertEquals(Material.DIAMOND_ORE, arena.getBlockAt(5, 20, 5).getType());
        assertEquals(Material.STONE, arena.getBlockAt(6, 20, 5).getType());
        PlayerActions.breakBlock(host, arena.getBlockAt(-5, 13, -5));
        assertEquals(Material.EMERALD_ORE, arena.getBlockAt(-5, 12, -5).getType());
    }
}
