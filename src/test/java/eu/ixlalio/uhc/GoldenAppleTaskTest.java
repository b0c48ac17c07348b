package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.events.EventRegister;
import eu.ixlalio.uhc.manager.settings.values.Values;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Absorption nerfed to 0 (effect.absorption): a golden apple's absorption is taken off on the next tick. */
class GoldenAppleTaskTest {

    @Test
    void consumeListenerRemovesAbsorptionOnTheNextTick() throws Exception {
        TestHost.start();
        CraftPlayer player = TestHost.joinOp("Eater");
        Values.NERF_ABSORPTION.getSettings().setValue(0);
        // The game listeners, as the game's start registers them.
        EventRegister.registerGameEvents(TestHost.plugin);
        player.setItemInHand(new ItemStack(Material.GOLDEN_APPLE));

        PlayerActions.consume(player);
        assertTrue(player.hasPotionEffect(PotionEffectType.ABSORPTION));
        TestHost.server.tick();
        assertFalse(player.hasPotionEffect(PotionEffectType.ABSORPTION));
    }
}
