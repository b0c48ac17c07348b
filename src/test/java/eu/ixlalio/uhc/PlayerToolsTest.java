/*
 * Runs the host's tools against Alice: healing, feeding, slowing, protecting, the drop at the
 * finish, reviving and death lookups. Before each test, start() gives a fresh server with a host
 * who opens the whitelist and then Alice joining, with no ticks. Tests that need only one game
 * state set Status and Alice's game mode directly, while the revive test calls TestHost.inGame to
 * get the arena and a saved death. Replies are matched with got on the lines that say returns.
 * Effects are read from Alice's health, food, potions, inventory, world and position, and from the
 * count of dropped items.
 */
package eu.ixlalio.uhc;

import static eu.ixlalio.uhc.TestHost.got;
import static eu.ixlalio.uhc.TestHost.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.server.enums.Metadata;

import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Host tools on players: /heal, /feed, /slow, /protect, /mlg, /revive, /lastco, /lastinv. */
class PlayerToolsTest {

    private CraftPlayer host;
    private CraftPlayer alice;

    @BeforeEach
    void start() throws Exception {
        TestHost.start();
        host = TestHost.host("Host");
        say(host, "/openwl");
        alice = TestHost.join("Alice");
    }

    @Test
    void healFeedSlowAndProtect() {
        // Health 4 and food 3 start below their maximums, so heal and feed have something to
        // change.
        alice.setHealth(4);
        alice.setFoodLevel(3);
        assertTrue(got(say(host, "/heal Alice"), MEnum.HEAL_PLAYER, host, "Alice"));
        assertEquals(alice.getMaxHealth(), alice.getHealth());
        // The target "all" reaches Alice as well, bringing her food to 20.
        say(host, "/feed all");
        assertEquals(20, alice.getFoodLevel());
        say(host, "/slow Alice");
        assertTrue(alice.hasPotionEffect(PotionEffectType.SLOW));

        // IN_GAME and survival are set so lava damage applies. The first /protect adds her and a
        // 5-point hit leaves her at 20; the second call removes her, so the next hit takes 20 - 5
        // = 15.
        Status.setCurrentStatus(Status.IN_GAME);
        alice.setGameMode(GameMode.SURVIVAL);
        assertTrue(got(say(host, "/protect Alice"), MEnum.PROTECT_ADD_PLAYER, host, "Alice"));
        PlayerActions.damage(alice, DamageCause.LAVA, 5);
        assertEquals(20, alice.getHealth());
        say(host, "/protect Alice");
        PlayerActions.damage(alice, DamageCause.LAVA, 5);
        assertEquals(15, alice.getHealth());
    }

    @Test
    void refusals() {
        // A playing player without the node, a missing argument, a player who is not online.
        assertTrue(got(say(alice, "/heal Host"), MEnum.NO_PERMISSION, alice));
        // /feed without a target replies with its usage text.
        assertTrue(got(say(host, "/feed"), MEnum.FEED_USE, host));
        assertTrue(got(say(host, "/slow Nobody"), MEnum.NO_CONNECTED, host));
        // Commands bound to a started or finished game stay silent before it.
        assertTrue(say(host, "/mlg Alice").isEmpty());
        assertTrue(say(host, "/revive Alice").isEmpty());
        assertTrue(say(host, "/lastinv Alice").isEmpty());
    }

    @Test
    void mlgAfterTheFinish() {
        // At FINISH, /mlg gives Alice a water bucket, lifts her to block height 250 and switches
        // her from adventure to survival.
        Status.setCurrentStatus(Status.FINISH);
        alice.setGameMode(GameMode.ADVENTURE);
        say(host, "/mlg Alice");
        assertEquals(Material.WATER_BUCKET, alice.getItemInHand().getType());
        assertEquals(250, alice.getLocation().getBlockY());
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());
    }

    @Test
    void reviveGivesBackTheSavedInventory() {
        TestHost.inGame();
        alice.setGameMode(GameMode.SURVIVAL);
        alice.getInventory().addItem(new ItemStack(Material.DIAMOND, 5));
        // A tick after the death lets it be handled; the inventory is then cleared, so any
        // diamonds seen later must come from the saved copy.
        PlayerActions.die(alice);
        TestHost.server.tick();
        alice.getInventory().clear();

        // After the PvP time, a revive needs the spectator setting that allows it.
        TimerManager.getTimerByKey(Values.TIMERS_PVP).setTime(0);
        ConfigFile.SPECS_REVIVE_AFTER_PVP.setValue(false);
        assertTrue(got(say(host, "/revive Alice"), MEnum.REVIVE_BLOCKED_AFTER_PVP, host));
        assertFalse(alice.getInventory().contains(Material.DIAMOND));
        ConfigFile.SPECS_REVIVE_AFTER_PVP.setValue(true);
        assertTrue(got(say(host, "/revive Alice"), MEnum.REVIVE_PLAYER, host, "Alice"));
        assertTrue(alice.getInventory().contains(Material.DIAMOND, 5));
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());
        assertEquals("arena", alice.getWorld().getName());
        assertTrue(Metadata.NO_DAMAGE.has(alice));
    }

    @Test
    void lastcoAndLastinvWithTheDropButton() {
        Status.setCurrentStatus(Status.IN_GAME);
        alice.setGameMode(GameMode.SURVIVAL);
        alice.getInventory().addItem(new ItemStack(Material.GOLD_INGOT, 3));
        // X 40.5 gives block 40 for the check on the X= line; Z -12.5 floors to block -13, where
        // the clicked teleport later puts the host.
        alice.teleport(new Location(Bukkit.getWorld("arena"), 40.5, 70, -12.5));
        int x = alice.getLocation().getBlockX();
        PlayerActions.die(alice);
        TestHost.server.tick();

        List<String> lastco = say(host, "/lastco Alice");
        assertTrue(got(lastco, MEnum.LASTCO_PLAYER, host));
        assertTrue(lastco.get(lastco.size() - 1).contains("X=" + x));
        // Clicking the coordinates runs the command they carry: the host goes to the death spot.
        List<BaseComponent[]> sent = host.getComponentMessages();
        // The clickable part of the last component message carries a command, which the test sends
        // as the host.
        String click = sent.get(sent.size() - 1)[0].getClickEvent().getValue();
        say(host, click);
        assertEquals(new Location(Bukkit.getWorld("arena"), 40, 70, -13), host.getLocation());
        assertTrue(got(say(host, "/lastco Nobody"), MEnum.NO_EXISTED, host));

        say(host, "/lastinv Alice");
        assertEquals(MEnum.MENU_HOST_PLAYER_INV.getText(host, "Alice"), host.getOpenInventory().getTitle());
        // Item entities in the host's world are counted before and after slot 0, the drop button,
        // is clicked and a tick has run; the count has to change.
        long before = items();
        PlayerActions.clickSlot(host, 0, ClickType.LEFT);
        TestHost.server.tick();
        assertFalse(items() == before);
    }

    /**
     * Counts the dropped item entities in the host's current world.
     */
    private long items() {
        return host.getWorld().getEntities().stream().filter(e -> e instanceof Item).count();
    }
}
