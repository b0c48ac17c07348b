package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.events.scenario.Timber;
import eu.ixlalio.uhc.manager.scenarios.ScenarioManager;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

/** Timber: its menu sets the delay between logs; breaking one log of a tree fells the whole trunk, one log per period. */
class ScenarioTimberTest {

    @Test
    void breakingALogFellsTheTrunk() throws Exception {
        CraftPlayer alice = Games.setup("Alice", "Bob").get(0);
        Games.toggleScenarios("Timber");
        Games.configureScenario("Timber");
        // Slot 14 adds a yellow step (2) to the default 2 ticks.
        TestHost.click(Games.host, 14, ClickType.LEFT);
        assertEquals(4, ((Timber) ScenarioManager.getScenario("Timber")).getDelayPeriod());
        Games.launch();

        Block base = alice.getLocation().getBlock().getRelative(3, 0, 0);
        for (int y = 0; y < 4; y++) {
            base.getRelative(0, y, 0).setType(Material.LOG);
        }
        // The player's own break is cancelled; the scenario breaks the logs itself.
        assertFalse(PlayerActions.breakBlock(alice, base.getRelative(0, 1, 0)));
        TestHost.server.tick();
        assertEquals(Material.AIR, base.getRelative(0, 1, 0).getType());
        assertEquals(Material.LOG, base.getRelative(0, 3, 0).getType());
        Games.seconds(3);
        for (int y = 0; y < 4; y++) {
            assertEquals(Material.AIR, base.getRelative(0, y, 0).getType());
        }
        assertEquals(4, Games.drops(base.getLocation(), 5).stream()
                .filter(i -> i.getType() == Material.LOG).mapToInt(i -> i.getAmount()).sum());
    }
}
