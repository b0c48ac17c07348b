/*
 * Covers what a playing player, Alice, can look up. Before each test, start() gives a fresh server
 * in which an operator opens the whitelist, Alice joins and ten ticks run. Menus are checked by
 * the title of Alice's open view against the MEnum text in her language, and replies by matching
 * the list that say returns with got. The tests cover the lookup menus and reply lines, the
 * full-inventory backpack, sharing coordinates and ores with a teammate, and the lobby profile
 * item, whose settings change the language.
 */
package eu.ixlalio.uhc;

import static eu.ixlalio.uhc.TestHost.got;
import static eu.ixlalio.uhc.TestHost.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.uhc.util.player.PlayerUtil;
import eu.ixlalio.uhc.util.server.ServerUtil;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** What a player can look up: /rules, /scenarios, /inv, /full, /link, /ping, /timeleft, /stats, /tcoords, /tores, the lobby profile. */
class PlayerInfoTest {

    private CraftPlayer alice;

    @BeforeEach
    void start() throws Exception {
        TestHost.start();
        CraftPlayer op = TestHost.joinOp("Op");
        say(op, "/openwl");
        alice = TestHost.join("Alice");
        TestHost.server.tick(10);
    }

    /**
     * Title of Alice's open view; each menu is identified by it.
     */
    private String title() {
        return alice.getOpenInventory().getTitle();
    }

    @Test
    void menusAndLines() {
        say(alice, "/rules");
        assertEquals(MEnum.MENU_PLAYER_RULES.getText(alice), title());
        say(alice, "/scenarios");
        assertEquals(MEnum.MENU_PLAYER_SCENARIOS.getText(alice), title());
        say(alice, "/inv");
        assertEquals(MEnum.MENU_PLAYER_INVENTORY.getText(alice), title());
        say(alice, "/stats Op");
        assertEquals(MEnum.MENU_PLAYER_STATS.getText(alice, "Op"), title());
        // /stats takes a player name; a name the program does not know gets NO_EXISTED.
        assertTrue(got(say(alice, "/stats Nobody"), MEnum.NO_EXISTED, alice));
        assertTrue(got(say(alice, "/link"), MEnum.LINK_SHOW, alice));
        // The expected ping line is built from Alice's ping and the TPS as read at assertion time,
        // so it matches only if these values have not changed since the reply.
        assertTrue(got(say(alice, "/ping"), MEnum.PING_SHOW, alice, PlayerUtil.getPing(alice), ServerUtil.getFormattedTPS()));

        // /timeleft is silent before the game. After inGame and twenty ticks, its reply contains
        // the PvP timer's prefix for Alice.
        assertTrue(say(alice, "/timeleft").isEmpty());
        TestHost.inGame();
        TestHost.server.tick(20);
        List<String> timeleft = say(alice, "/timeleft");
        String pvp = TimerManager.getTimerByKey(Values.TIMERS_PVP).getPrefix(UHCPlayerManager.getPlayer(alice).getScorpionPlayer());
        assertTrue(String.join("\n", timeleft).contains(pvp), timeleft.toString());
    }

    @Test
    void fullBackpackGivesItemsBack() {
        TestHost.inGame();
        // Slots 0 to 35, the whole main inventory, get full dirt stacks, so the two diamonds find
        // no room and stay out of it.
        for (int slot = 0; slot < 36; slot++) {
            alice.getInventory().setItem(slot, new ItemStack(Material.DIRT, 64));
        }
        InventoryUtil.addItem(alice, new ItemStack(Material.DIAMOND, 2));
        assertTrue(!alice.getInventory().contains(Material.DIAMOND));
        // Slot 0 is emptied so the items can be taken back from the backpack.
        alice.getInventory().setItem(0, null);

        say(alice, "/full");
        assertEquals(MEnum.MENU_PLAYER_FULL_BACKPACK.getText(alice), title());
        // A click on slot 9 moves both diamonds into slot 0 and leaves the backpack empty.
        PlayerActions.clickSlot(alice, 9, ClickType.LEFT); // the backpack starts on the second row
        assertTrue(alice.getInventory().contains(Material.DIAMOND, 2));
        assertTrue(UHCPlayerManager.getPlayer(alice).getInventory().isEmptyFullBackpack());
        // With an empty backpack /full stays silent.
        alice.closeInventory();
        // With an empty backpack, /full gives no reply and opens no menu.
        assertTrue(say(alice, "/full").isEmpty());
        // Dirt that the full stacks cannot take goes to the backpack as well.
        InventoryUtil.addItem(alice, new ItemStack(Material.DIRT));
        // Slot 0 now holds the two diamonds and every other slot holds 64 dirt, so the one extra
        // dirt has no room and goes into the backpack.
        assertFalse(UHCPlayerManager.getPlayer(alice).getInventory().isEmptyFullBackpack());
    }

    @Test
    void teamCoordsAndOres() {
        CraftPlayer bob = TestHost.join("Bob");
        TestHost.inGame();
        // Before Alice has a team, /tcoords replies NO_TEAM.
        assertTrue(got(say(alice, "/tcoords"), MEnum.NO_TEAM, alice));
        UHCPlayer up = UHCPlayerManager.getPlayer(alice);
        // The team is made with Alice in it, and Bob is added so that he receives what she shares.
        new UHCTeam(up).add(UHCPlayerManager.getPlayer(bob));
        // Block coordinates are read before /tcoords, and Bob's message must carry these same
        // values.
        int x = alice.getLocation().getBlockX(), y = alice.getLocation().getBlockY(), z = alice.getLocation().getBlockZ();

        say(alice, "/tcoords");
        assertTrue(got(bob.getMessages(), MEnum.SEND_COORDS_TO_TEAM, bob, "Alice", x, y, z));
        say(alice, "/tores");
        // The ore message carries three zero counts, since nothing was mined in this test.
        assertTrue(got(bob.getMessages(), MEnum.SEND_ORES_TO_TEAM, bob, "Alice", 0, 0, 0));
    }

    @Test
    void lobbyProfileShowsStatsAndChangesLanguage() {
        // In the lobby, slot 6 holds the profile item, which opens the profile on a right click in
        // the air.
        alice.getInventory().setHeldItemSlot(6);
        PlayerActions.interact(alice, Action.RIGHT_CLICK_AIR, null);
        assertEquals(MEnum.MENU_PLAYER_PROFIL.getText(alice), title());
        // In the profile, slot 2 opens Alice's own stats and slot 6 opens her settings.
        PlayerActions.clickSlot(alice, 2, ClickType.LEFT);
        assertEquals(MEnum.MENU_PLAYER_STATS.getText(alice, "Alice"), title());

        PlayerActions.interact(alice, Action.RIGHT_CLICK_AIR, null);
        PlayerActions.clickSlot(alice, 6, ClickType.LEFT);
        assertEquals(MEnum.MENU_PLAYER_SETTINGS.getText(alice), title());
        // The third row lists the languages; a click sets it and closes the menu.
        PlayerActions.clickSlot(alice, 18 + LangueManager.getLangues().indexOf(LangueManager.getLangue("EN")), ClickType.LEFT);
        // The change is checked only after a tick, once the click has been handled.
        TestHost.server.tick();
        assertEquals("EN", UHCPlayerManager.getPlayer(alice).getInfos().getLangue().getFlag().getKey());
        // A CRAFTING view is what Bukkit reports when no menu is open, so the click closed the
        // settings.
        assertEquals(InventoryType.CRAFTING, alice.getOpenInventory().getType());
    }
}
