package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.manager.settings.values.Values;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Furnace;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Scenarios acting over time: FastSmelting speeds a lit furnace; CatEyes gives night vision at start and on revive. */
class ScenarioEffectsTest {

    @Test
    void furnacesCookFasterAndPlayersSeeInTheDark() throws Exception {
        List<CraftPlayer> ps = Games.setup("Alice", "Bob", "Carol");
        CraftPlayer bob = ps.get(1);
        Games.set(Values.TIMERS_DEGATS, 10);
        Games.toggleScenarios("FastSmelting", "CatEyes");
        // FastSmelting menu: speed 4 + 2 (slot 14).
        Games.configureScenario("FastSmelting", 14);
        Games.launch();
        assertTrue(ps.stream().allMatch(p -> p.hasPotionEffect(PotionEffectType.NIGHT_VISION)));

        // A furnace half-way through a smelt lights its next fuel: each tick adds the set speed.
        Block block = ps.get(0).getLocation().add(2, 0, 0).getBlock();
        block.setType(Material.FURNACE);
        Furnace furnace = (Furnace) block.getState();
        furnace.setCookTime((short) 1);
        Bukkit.getPluginManager().callEvent(new FurnaceBurnEvent(block, new ItemStack(Material.COAL), 1600));
        fuel(block, 1600);
        TestHost.server.tick(2);
        assertEquals(1 + 2 * 6, furnace.getCookTime());
        // Smelt over and no fuel left: the boost stops.
        furnace.setCookTime((short) 0);
        fuel(block, 0);
        TestHost.server.tick(2);
        assertEquals(0, furnace.getCookTime());

        // Bob dies (the respawn takes his effects) and is revived: night vision again.
        Games.seconds(11);
        PlayerActions.damage(bob, DamageCause.LAVA, 100);
        Games.seconds(1);
        assertFalse(bob.hasPotionEffect(PotionEffectType.NIGHT_VISION));
        TestHost.say(Games.host, "/revive Bob");
        Games.seconds(10); // GameReviveEvent comes after the revive's protection
        assertTrue(bob.hasPotionEffect(PotionEffectType.NIGHT_VISION));
    }

    /** The fuel's burn time, which the server sets once the burn event passes. */
    private static void fuel(Block block, int ticks) {
        ((BlockState.TileData) block.getWorld().getTileState(block.getX(), block.getY(), block.getZ())).burnTime = (short) ticks;
    }
}
