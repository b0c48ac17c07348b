package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.settings.values.Values;

import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;

/** NoFall and FireLess, turned on in MenuScenarios: in the game, fall and fire damage are cancelled, other damage is not. */
class ScenarioDamageTest {

    @Test
    void noFallAndFireLessCancelFallAndFireDamage() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob");
        Games.set(Values.TIMERS_DEGATS, 10);
        Games.toggleScenarios("NoFall", "FireLess");
        Games.launch();
        Games.seconds(11);

        for (CraftPlayer p : ps) {
            // Each cause twice: a one-time protection would let the second hit through.
            for (int i = 0; i < 2; i++) {
                assertFalse(PlayerActions.damage(p, DamageCause.FALL, 4));
                assertFalse(PlayerActions.damage(p, DamageCause.LAVA, 4));
            }
            assertEquals(20.0, p.getHealth());
            assertTrue(PlayerActions.damage(p, DamageCause.CONTACT, 1));
            assertEquals(19.0, p.getHealth());
        }
    }
}
