/*
 * Drives the host's game-configuration menus, starting from the lobby config item, with one test
 * per group of menus. Each test clicks slots, then checks the Values or manager state and the chat
 * echo. The host is created once for the class, and before each test the main menu is reopened, so
 * every test starts from MenuPrincipal. Slot 0 goes back to the main menu between sub-menus, and
 * PRO-only options are checked to be refused without any change.
 */
package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.scenarios.ScenarioManager;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistStatus;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The host's game configuration, opened from the lobby config item: one test per menu family. */
class GameConfigMenuTest {

    private static CraftPlayer host;

    @BeforeAll
    static void startHost() throws Exception {
        TestHost.start();
        host = TestHost.host("Host");
        // Each test begins with the main menu open, and its title is checked before any slot is
        // clicked.
        TestHost.server.tick(20); // the lobby teleport after the join
    }

    /** The config item (hotbar slot 4) opens MenuPrincipal. */
    @BeforeEach
    void openMainMenu() {
        TestHost.configMenu(host);
        assertEquals(MEnum.MENU_PRINCIPAL.getText(host), title());
    }

    private static String title() {
        return host.getOpenInventory().getTopInventory().getTitle();
    }

    private static ItemStack shown(int slot) {
        return host.getOpenInventory().getTopInventory().getItem(slot);
    }

    private static List<String> left(int slot) {
        return TestHost.click(host, slot, ClickType.LEFT);
    }

    private static void assertEcho(List<String> chat, Values value) {
        // The echo must contain the option's display name in the host's language, which shows that
        // the click reached that setting.
        String name = value.getSettings().getName(eu.ixlalio.utils.player.ScorpionPlayer.getScorpionPlayer(host));
        assertTrue(chat.stream().anyMatch(line -> line.contains(name)), chat.toString());
    }

    @Test
    void serverTeamsTimersAndWhitelistMenus() {
        left(3);
        assertEquals(MEnum.MENU_SERVER.getText(host), title());
        assertEcho(left(18), Values.SERVER_PLAYING_HOST);
        assertTrue(Values.SERVER_PLAYING_HOST.getBoolean());
        assertEquals(1, shown(18).getAmount());
        int slots = Values.SERVER_SLOTS.getInteger();
        assertEcho(left(5), Values.SERVER_SLOTS);
        // One left click on the slots option adds exactly 1.
        assertEquals(slots + 1, Values.SERVER_SLOTS.getInteger());
        assertEquals(MEnum.MENU_SERVER.getText(host), title());

        left(0);
        left(11);
        assertEquals(MEnum.MENU_TEAMS.getText(host), title());
        assertEcho(left(23), Values.TEAM_RANDOM_TEAM);
        assertTrue(Values.TEAM_RANDOM_TEAM.getBoolean());
        assertFalse(Values.TEAM_FFA.getBoolean());
        assertEquals(1, shown(23).getAmount());
        // Mystery teams are a PRO mode: refused, nothing changes.
        assertTrue(left(25).contains(MEnum.NO_PRO_VERSION.getText(host)));
        // The refused mystery-team click leaves the mode off.
        assertFalse(Values.TEAM_MYSTERY_TEAM.getBoolean());

        left(0);
        left(15);
        left(4); // PvP tab
        int pvp = Values.TIMERS_PVP.getInteger();
        assertEcho(left(32), Values.TIMERS_PVP);
        // Each left click on the PvP timer adds 15.
        assertEquals(pvp + 15, Values.TIMERS_PVP.getInteger());

        left(0);
        left(51);
        assertEquals(MEnum.MENU_WHITELIST.getText(host), title());
        // Slot 24 opens the whitelist and slot 20 closes it.
        left(24);
        assertEquals(WhitelistStatus.OPEN, WhitelistStatus.getCurrentStatus());
        left(20);
        assertEquals(WhitelistStatus.CLOSE, WhitelistStatus.getCurrentStatus());
    }

    @Test
    void bordersAndWorldsMenus() {
        left(5);
        assertEquals(MEnum.MENU_BORDERS.getText(host), title());
        left(0);
        // A left click on slot 0 asks for centre X in an anvil, and a right click asks for Z.
        // "north" is rejected and leaves Z at 0, and -40 is then accepted.
        TestHost.typeInAnvil(host, "250");
        assertEquals(250, Values.BORDER_CENTER_X.getInteger());
        assertEquals(MEnum.MENU_BORDERS.getText(host), title());
        TestHost.click(host, 0, ClickType.RIGHT);
        assertTrue(TestHost.typeInAnvil(host, "north").contains(MEnum.NOT_NUMBER.getText(host)));
        assertEquals(0, Values.BORDER_CENTER_Z.getInteger());
        TestHost.click(host, 0, ClickType.RIGHT);
        TestHost.typeInAnvil(host, "-40");
        assertEquals(-40, Values.BORDER_CENTER_Z.getInteger());
        // Final size tab, then its add button.
        left(4);
        int end = Values.BORDER_SIZE_END.getInteger();
        assertEcho(left(23), Values.BORDER_SIZE_END);
        assertTrue(Values.BORDER_SIZE_END.getInteger() > end);
        // The reduction switch is PRO.
        assertTrue(left(8).contains(MEnum.NO_PRO_VERSION.getText(host)));

        left(18);
        left(19);
        assertEquals(MEnum.MENU_MONDES.getText(host), title());
        assertEcho(left(23), Values.OVERWORLD_RAIN);
        assertTrue(Values.OVERWORLD_RAIN.getBoolean());
    }

    @Test
    void itemsBlocksEntitiesAndInventoriesMenus() {
        left(21);
        assertEquals(MEnum.MENU_ITEMS.getText(host), title());
        assertEcho(left(18), Values.CRAFT_SWORD);
        assertFalse(Values.CRAFT_SWORD.getBoolean());
        // Item options (row 6) are PRO.
        assertTrue(left(47).contains(MEnum.NO_PRO_VERSION.getText(host)));
        assertTrue(Values.ITEM_ENDERPEARL_DAMAGE.getBoolean());

        left(0);
        left(23);
        assertEcho(left(18), Values.BLOCKS_VARIANT_STONE);
        assertFalse(Values.BLOCKS_VARIANT_STONE.getBoolean());

        left(0);
        left(25);
        assertEquals(MEnum.MENU_ENTITES.getText(host), title());
        // The first chat line names the entity, and the creeper spawn setting turns off.
        assertTrue(left(18).get(0).contains("Creeper"));
        assertFalse((boolean) SettingsManager.getSettings("entity_spawn.creeper").getValue());

        left(0);
        left(29);
        assertEquals(MEnum.MENU_INVENTORY.getText(host), title());
        // Add: the host gets a creative inventory and picks an item, which opens MenuAddItem.
        left(6);
        assertEquals(GameMode.CREATIVE, host.getGameMode());
        PlayerActions.creativePick(host, 36, new ItemStack(Material.DIAMOND_SWORD));
        PlayerActions.creativePick(host, 36, null);
        // On MenuAddItem, slot 6 sets the amount and slot 2 the name, and slot 41 confirms, which
        // shows a "+" line and returns to the inventory menu.
        left(6);
        TestHost.typeInAnvil(host, "2");
        left(2);
        TestHost.typeInAnvil(host, "&bBlade");
        List<String> chat = left(41);
        assertTrue(chat.get(0).contains("+"), chat.toString());
        assertEquals(MEnum.MENU_INVENTORY.getText(host), title());
        ItemStack added = Values.INVENTORY_START.getListItemStack().get(Values.INVENTORY_START.getListItemStack().size() - 1);
        assertEquals(Material.DIAMOND_SWORD, added.getType());
        assertEquals(2, added.getAmount());
        assertEquals("\u00a7bBlade", added.getItemMeta().getDisplayName());
        // Left click edits an item in place: the list keeps it once.
        int size = Values.INVENTORY_START.getListItemStack().size();
        // Kit items are listed from slot 18, so the last of size items sits at slot 18 + size - 1;
        // with 3 items, for example, that is slot 20.
        left(18 + size - 1);
        left(6);
        TestHost.typeInAnvil(host, "3");
        left(41);
        assertEquals(size, Values.INVENTORY_START.getListItemStack().size());
        // The edit changes the same ItemStack object that is held in the list, so the earlier
        // reference now shows amount 3.
        assertEquals(3, added.getAmount());
        // Right click removes the first item of the start kit.
        TestHost.click(host, 18, ClickType.RIGHT);
        assertEquals(size - 1, Values.INVENTORY_START.getListItemStack().size());
    }

    @Test
    void rulesChatAndScenariosMenus() {
        left(31);
        assertEquals(MEnum.MENU_RULES.getText(host), title());
        assertEcho(left(18), Values.RULES_ROLLERCOASTER);
        assertFalse(Values.RULES_ROLLERCOASTER.getBoolean());

        left(0);
        left(33);
        assertEquals(MEnum.MENU_CHAT.getText(host), title());
        assertEcho(left(18), Values.CHAT_TIME_ANNONCE);
        assertTrue(Values.CHAT_TIME_ANNONCE.getBoolean());

        left(0);
        left(13);
        assertEquals(MEnum.MENU_SCENARIOS.getText(host), title());
        assertFalse(ScenarioManager.getScenario("CutClean").isEnable());
        // Slot 18 on the scenarios page turns CutClean on. The active tab then shows it as iron
        // ore at slot 18, where a right click turns it off.
        left(18);
        assertTrue(ScenarioManager.getScenario("CutClean").isEnable());
        // Active scenarios tab lists it; a right click there turns it off again.
        left(2);
        assertEquals(Material.IRON_ORE, shown(18).getType());
        TestHost.click(host, 18, ClickType.RIGHT);
        assertFalse(ScenarioManager.getScenario("CutClean").isEnable());
    }
}
