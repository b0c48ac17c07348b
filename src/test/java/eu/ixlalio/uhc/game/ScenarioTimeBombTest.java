/*
 * Kills one of three players with items in his inventory under TimeBomb and checks where his drops
 * end up and for how long. The helper any scans a 3-block box around a spot for an entity of a
 * class. The test sets the timers and scenario first, launches, waits past the timer, then kills
 * Bob. It then follows the chest through its countdown to the explosion.
 */
package eu.ixlalio.uhc.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.settings.values.Values;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** TimeBomb: a dead player's drops go into a double chest with a countdown, which explodes after the set time. */
class ScenarioTimeBombTest {

    /**
     * Matches by isInstance, so subclasses of the given type count too.
     */
    private static boolean any(Location at, Class<? extends Entity> type) {
        return at.getWorld().getNearbyEntities(at, 3, 3, 3).stream().anyMatch(type::isInstance);
    }

    @Test
    void deathDropsGoIntoAChestThatExplodes() throws Exception {
        // Three players, so Bob's death still leaves two alive while the chest counts down.
        List<CraftPlayer> ps = Games.setup("Alice", "Bob", "Carol");
        CraftPlayer bob = ps.get(1);
        // TIMERS_DEGATS is set to 10, and the 11 seconds waited after launch put the game past it
        // before Bob is damaged.
        Games.set(Values.TIMERS_DEGATS, 10);
        Games.toggleScenarios("TimeBomb");
        // Checks the two head rules are at these values before the scenario is configured.
        assertTrue(Values.RULES_HEAD.getBoolean());
        assertFalse(Values.RULES_HEAD_POST.getBoolean());
        // TimeBomb menu: 30 s - 5 (slot 11).
        Games.configureScenario("TimeBomb", 11);
        Games.launch();
        Games.seconds(11);

        bob.getInventory().addItem(new ItemStack(Material.DIAMOND, 5));
        // Bob's block position: the chest takes this block and the next one along +z.
        Location spot = bob.getLocation().getBlock().getLocation();
        // 100 lava damage is lethal, which triggers the death drops.
        PlayerActions.damage(bob, DamageCause.LAVA, 100);
        Block first = spot.getBlock();
        Block second = spot.clone().add(0, 0, 1).getBlock();
        assertEquals(Material.CHEST, first.getType());
        assertEquals(Material.CHEST, second.getType());
        assertTrue(((Chest) second.getState()).getInventory().contains(Material.DIAMOND, 5));
        assertFalse(any(spot, Item.class), "nothing left on the ground");
        assertTrue(any(spot, ArmorStand.class), "countdown shown");

        // With the menu at 30 - 5 = 25 s, the chest still stands after 24 s.
        Games.seconds(24);
        assertEquals(Material.CHEST, first.getType());
        // At 26 s both halves are gone.
        Games.seconds(2);
        assertEquals(Material.AIR, first.getType());
        assertEquals(Material.AIR, second.getType());
        assertFalse(any(spot, Item.class), "the chest was emptied before the explosion");
        assertFalse(any(spot, ArmorStand.class));
    }
}
