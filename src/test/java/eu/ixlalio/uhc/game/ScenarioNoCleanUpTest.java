package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;

import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

/** NoCleanUP: its menu sets the health a kill gives back, and a kill in the game heals the killer by it. */
class ScenarioNoCleanUpTest {

    @Test
    void aKillGivesBackTheHealthSetInTheMenu() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob", "Carol");
        CraftPlayer alice = ps.get(0);
        Games.toggleScenarios("NoCleanUP");
        Games.configureScenario("NoCleanUP");
        assertEquals(MEnum.MENU_CONFIG_SCENARIO.getText(Games.host, "NoCleanUP"), Games.host.getOpenInventory().getTitle());
        // Slot 11 takes a red step (10) off the default 20.
        TestHost.click(Games.host, 11, ClickType.LEFT);
        Games.launchToPvp();

        alice.setHealth(4);
        PlayerActions.attack(alice, ps.get(1), 100);
        assertTrue(UHCPlayerManager.getPlayer(ps.get(1)).isDead());
        assertEquals(14.0, alice.getHealth());
        // A second kill is capped at the maximum health.
        PlayerActions.attack(alice, ps.get(2), 100);
        assertEquals(20.0, alice.getHealth());
    }
}
