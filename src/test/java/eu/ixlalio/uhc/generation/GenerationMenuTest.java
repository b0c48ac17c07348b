package eu.ixlalio.uhc.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.events.custom.world.ChunkPregenEvent;
import eu.ixlalio.uhc.events.custom.world.PregenFinishEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.util.server.enums.Pregen;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

/**
 * MenuGeneration's three launchers (regenerate; regenerate and pregenerate; pregenerate), then the
 * start button's "pregeneration before start" check lets the game start.
 */
class GenerationMenuTest {

    private final int[] pregenChunks = new int[1];
    private final int[] finished = new int[1];

    @Test
    void launchersRebuildAndPregenerateTheArenaThenTheGameStarts() throws Exception {
        TestHost.start();
        CraftPlayer host = TestHost.host("Host");
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onChunk(ChunkPregenEvent e) {
                pregenChunks[0]++;
            }

            @EventHandler
            public void onFinish(PregenFinishEvent e) {
                finished[0]++;
            }
        }, TestHost.plugin);
        // Tiny square: border 0 gives ±100 blocks; only the overworld.
        Values.BORDER_SIZE_INIT.getSettings().setValue(0);
        Values.NETHER_ACCESS.getSettings().setValue(false);
        Values.END_ACCESS.getSettings().setValue(false);
        ConfigFile.ARENA_PREGEN_BEFORE_START.setValue(true);
        ConfigFile.COOLDOWN_CONFIRMATION.setValue(false);
        GameWorld arena = ArenaUtil.getGameOverworld();
        World first = arena.getWorld();

        // 1. Regenerate only, as a flat world: the arena is removed and made again, not pregenerated.
        Values.POPULATOR_WORLD_TYPE.getSettings().setValue(2);
        launch(host, 47);
        World flat = arena.getWorld();
        assertNotSame(first, flat);
        assertFalse(first.getWorldFolder().exists(), "the old arena folder is removed");
        assertEquals(Material.GRASS, flat.getBlockAt(5, 3, 5).getType());
        assertEquals(0, pregenChunks[0]);
        assertEquals(Pregen.NOT_DONE, Pregen.getCurrentPregen());

        // 2. Regenerate and pregenerate: normal type, 40 extra diamond veins, caves, a forest centre
        // and no plains elsewhere; LoadingChunk loads the square with its messages.
        Values.POPULATOR_WORLD_TYPE.getSettings().setValue(0);
        Values.POPULATOR_DIAMOND_ORE.getSettings().setValue(40);
        Values.POPULATOR_CAVES.getSettings().setValue(20);
        Values.DEFAULT_FOREST.getSettings().setValue(true);
        Values.ENABLE_PLAINS.getSettings().setValue(false);
        launch(host, 49);
        World normal = arena.getWorld();
        assertNotSame(flat, normal);
        assertEquals(169, pregenChunks[0], "13 x 13 chunks around the border");
        assertEquals(1, finished[0]);
        assertEquals(Pregen.DONE, Pregen.getCurrentPregen());
        String name = arena.getColorName();
        assertTrue(host.getMessages().contains(MEnum.START_PREGEN.getText(host, name)));
        assertTrue(host.getMessages().contains(MEnum.COOLDOWN_PREGEN.getText(host, name, 50)));
        assertTrue(host.getMessages().stream().anyMatch(m -> m.startsWith(MEnum.FINISH_PREGEN.getText(host, name, "#").split("#")[0])));
        assertTrue(count(normal, Material.DIAMOND_ORE, 0, 0) > 60, "extra diamond veins");
        int air = 0;
        for (int cx = -6; cx < 6; cx++) {
            for (int cz = -6; cz < 6; cz++) {
                air += count(normal, Material.AIR, cx, cz);
            }
        }
        assertTrue(air > 0, "caves in the stone layers");
        assertEquals(Biome.FOREST, normal.getBiome(8, 8));
        assertNotEquals(Biome.PLAINS, normal.getBiome(400, 400), "disabled plains are replaced");

        // 3. Pregenerate only, with the new system: the same world, filled by WorldFillTask and saved.
        Values.POPULATOR_NEW_PREGEN_SYSTEM.getSettings().setValue(true);
        pregenChunks[0] = 0;
        launch(host, 51);
        assertSame(normal, arena.getWorld());
        assertTrue(pregenChunks[0] >= 169, "chunks filled: " + pregenChunks[0]);
        assertEquals(2, finished[0]);
        assertTrue(new File(normal.getWorldFolder(), "region/r.0.0.mca").isFile());

        TestHost.configMenu(host, 49);
        assertEquals(Status.COOLDOWN, Status.getCurrentStatus());
    }

    /** Main menu, generation menu, then one of its launchers; ticks until the run is over. */
    static void launch(CraftPlayer host, int slot) {
        TestHost.configMenu(host, 47, slot);
        TestHost.server.tick(20 * 5);
    }

    /** Blocks of a type in the stone layers (y 5 to 59) of one chunk. */
    private static int count(World world, Material type, int cx, int cz) {
        int n = 0;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 5; y < 60; y++) {
                    n += world.getBlockAt(cx * 16 + x, y, cz * 16 + z).getType() == type ? 1 : 0;
                }
            }
        }
        return n;
    }
}
