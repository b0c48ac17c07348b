/*
 * Drives the host menus through chat commands and left clicks, and tells each screen apart by the
 * title of the host's open inventory, compared with the MEnum text resolved for the host. Before
 * each test, start() builds a fresh TestHost with a host and Alice, who joins after the host sends
 * /openwl, then ticks the server ten times. Clicks move between menus by slot number, so the tests
 * depend on each menu's layout. Tests that need a started game call TestHost.inGame first, and the
 * last test checks that a playing player gets NO_PERMISSION for every one of these commands.
 */
package eu.ixlalio.uhc;

import static eu.ixlalio.uhc.TestHost.got;
import static eu.ixlalio.uhc.TestHost.say;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.infos.PlayerModifiers;
import eu.ixlalio.uhc.util.server.ServerUtil;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Host menus: /ingame, /profile, /players with its per-player config, /caves, /cores, /commands. */
class HostMenusTest {

    /**
     * Made host by TestHost.host and replaced in each start(), so no test sees another test's
     * state.
     */
    private CraftPlayer host;
    private CraftPlayer alice;

    @BeforeEach
    void start() throws Exception {
        TestHost.start();
        host = TestHost.host("Host");
        say(host, "/openwl");
        alice = TestHost.join("Alice");
        TestHost.server.tick(10);
    }

    /**
     * Menus are told apart by this title, so a click on the wrong slot shows up as a title
     * mismatch rather than as an exception.
     */
    private String title() {
        return host.getOpenInventory().getTitle();
    }

    private void click(int slot) {
        PlayerActions.clickSlot(host, slot, ClickType.LEFT);
    }

    @Test
    void ingameLeadsToItsMenus() {
        // Before the game starts, /ingame gives no reply at all: the empty list shows it is
        // ignored, not refused with a message.
        assertTrue(say(host, "/ingame").isEmpty()); // only in a started game
        TestHost.inGame();
        say(host, "/ingame");
        assertEquals(MEnum.MENU_HOST_INGAME.getText(host), title());
        // Slots 10, 12 and 14 of the in-game hub lead to the players list, the ore ranking and the
        // main menu; /ingame is sent again before each click to reopen the hub.
        click(10);
        assertEquals(MEnum.MENU_HOST_PLAYERS.getText(host), title());
        say(host, "/ingame");
        click(12);
        assertEquals(MEnum.MENU_HOST_CLASSEMENT_ORES.getText(host), title());
        say(host, "/ingame");
        click(14);
        assertEquals(MEnum.MENU_PRINCIPAL.getText(host), title());
    }

    @Test
    void profileOpensTheLiveInventory() {
        TestHost.inGame();
        // Without an argument, /profile replies with its usage text; a name with no online player
        // gets NO_CONNECTED.
        assertTrue(got(say(host, "/profile"), MEnum.PROFILE_USE, host));
        assertTrue(got(say(host, "/profile Nobody"), MEnum.NO_CONNECTED, host));
        say(host, "/profile Alice");
        assertEquals(MEnum.MENU_HOST_PROFIL.getText(host, "Alice"), title());
        // Slot 15 of the profile opens the inventory view that carries Alice's name in its title.
        click(15);
        assertEquals(MEnum.MENU_HOST_PLAYER_INV.getText(host, "Alice"), title());
        // Live mode: the first button leads to the full backpack, not to a drop of saved stuff.
        assertEquals(Material.ENDER_CHEST, host.getOpenInventory().getTopInventory().getItem(0).getType());
    }

    @Test
    void playersConfigChangesTheTargetModifiers() {
        say(host, "/players");
        assertEquals(MEnum.MENU_HOST_PLAYERS.getText(host), title());
        // The test expects slot 9 of the players list to be Alice's entry, and clicking it opens
        // her config.
        click(9);
        assertEquals(MEnum.MENU_HOST_PLAYERS_CONFIG.getText(host), title());
        // The modifiers object is read once and checked again after the click, so the test relies
        // on the click changing this same instance rather than replacing it.
        PlayerModifiers modifiers = UHCPlayerManager.getPlayer(alice).getModifiers();
        int regeneration = modifiers.getNaturelRegeneration();
        // Only a change is asserted, not its direction or its step.
        click(3);
        assertNotEquals(regeneration, modifiers.getNaturelRegeneration());
        // In the config menu, slot 9 leads back to the players list.
        click(9);
        assertEquals(MEnum.MENU_HOST_PLAYERS.getText(host), title());
    }

    @Test
    void cavesAndOresRankings() {
        TestHost.inGame();
        World arena = Bukkit.getWorld("arena");
        // Alice is placed low in the arena, and the test expects her at slot 18 of the caves menu.
        // Location.equals also compares yaw and pitch, so the click must put the host exactly on
        // her.
        alice.teleport(new Location(arena, 4.5, 30, 4.5));
        say(host, "/caves");
        assertEquals(MEnum.MENU_HOST_CAVES.getText(host), title());
        click(18);
        assertEquals(alice.getLocation(), host.getLocation());
        say(host, "/cores");
        assertEquals(MEnum.MENU_HOST_CLASSEMENT_ORES.getText(host), title());
    }

    @Test
    void commandsListsTheHelpIndexByPages() {
        say(host, "/commands");
        assertEquals(MEnum.MENU_HOST_COMMANDS.getText(host), title());
        Set<String> shown = new HashSet<>();
        // For each of getCommandsSize(host) pages, the loop reads slots 9 to 53, the five rows
        // under the top row of a 54-slot menu, and then clicks slot 4 to turn the page. Colour
        // codes are stripped so the names can match the plain keys of getCommands. The set merges
        // repeats, so the equality checks that every key appears and that nothing else does.
        for (int page = 0; page < ServerUtil.getCommandsSize(host); page++) {
            for (int slot = 9; slot < 54; slot++) {
                ItemStack item = host.getOpenInventory().getTopInventory().getItem(slot);
                if (item != null) {
                    shown.add(ChatColor.stripColor(item.getItemMeta().getDisplayName()));
                }
            }
            click(4);
        }
        assertEquals(ServerUtil.getCommands(host).keySet(), shown);
        // The failure message lists every name that was collected.
        assertTrue(shown.stream().anyMatch(name -> name.contains("revive")), shown.toString());
    }

    @Test
    void refusedToAPlayingPlayer() {
        TestHost.inGame();
        // The command string is passed as the failure message, so a failing assertion names the
        // command that was not refused.
        for (String command : new String[] {"/players", "/commands", "/caves", "/cores", "/ingame", "/profile Host"}) {
            assertTrue(got(say(alice, command), MEnum.NO_PERMISSION, alice), command);
        }
    }
}
