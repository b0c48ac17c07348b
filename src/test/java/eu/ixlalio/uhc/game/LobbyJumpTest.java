package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.player.EffectUtil;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** JumpEvent: the lobby double jump through flight, and no jumping while stunned. */
class LobbyJumpTest {

    @Test
    void doubleJumpInTheLobbyAndNoJumpWhileStunned() throws Exception {
        CraftPlayer alice = Games.setup("Alice").get(0);
        TestHost.server.tick(10);
        Location ground = alice.getLocation();
        assertEquals(LobbyUtil.getLobbyWorld(), ground.getWorld());
        ground.clone().add(0, -1, 0).getBlock().setType(Material.STONE); // the lobby floor

        // Off by default: walking gives no flight.
        PlayerActions.move(alice, ground.clone().add(0.2, 0, 0));
        assertFalse(alice.getAllowFlight());

        // On: standing on a block allows flight; asking to fly turns into a leap instead.
        Games.set(Values.LOBBY_DOUBLE_JUMP, true);
        PlayerActions.move(alice, ground);
        assertTrue(alice.getAllowFlight());
        assertFalse(PlayerActions.toggleFlight(alice, true));
        assertFalse(alice.isFlying() || alice.getAllowFlight());
        assertEquals(1D, alice.getVelocity().getY());

        // Stunned: a move upwards keeps the height, and the double jump gives no leap.
        alice.setVelocity(new Vector());
        EffectUtil.stunPlayer(alice, 2);
        PlayerActions.move(alice, ground.clone().add(0.3, 1, 0));
        assertEquals(ground.getY(), alice.getLocation().getY());
        assertEquals(ground.getX() + 0.3, alice.getLocation().getX(), 1e-9);
        PlayerActions.move(alice, ground);
        assertTrue(alice.getAllowFlight());
        assertFalse(PlayerActions.toggleFlight(alice, true));
        assertEquals(0D, alice.getVelocity().getY());

        // The stun wears off.
        Games.seconds(4);
        PlayerActions.move(alice, ground.clone().add(0, 1, 0));
        assertEquals(ground.getY() + 1, alice.getLocation().getY());
    }
}
