/*
 * Drives the admin menus opened by /adminuhc through one host player on a running test server:
 * each test clicks slots, types into anvils and then checks both the in-memory values and the YAML
 * files in the plugin's data folder. The server and the admin are set up once for the whole class,
 * and before each test the menu is reopened by command, so every test starts on the main admin
 * page. For the PRO-gated screens, each test first asserts the refusal message and then builds the
 * guarded menu or state directly. The admin and the files on disk are shared, so changes made by
 * one test stay in place for the later ones.
 */
package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.events.item.inventory.CreativeEvent;
import eu.ixlalio.uhc.manager.game.holograms.Hologram;
import eu.ixlalio.uhc.manager.game.holograms.HologramManager;
import eu.ixlalio.uhc.manager.game.holograms.HologramType;
import eu.ixlalio.uhc.manager.game.rules.Rules;
import eu.ixlalio.uhc.manager.game.rules.RulesManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.PermissionManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.database.DatabaseManager;
import eu.ixlalio.uhc.ui.admin.player.holograms.MenuCreateHologram;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The admin menus opened by /adminuhc; creating a hologram or a rule is PRO. */
class AdminMenuTest {

    private static CraftPlayer admin;

    @BeforeAll
    static void startHost() throws Exception {
        // The server has to be started before a host player can be created on it. The 20 ticks let
        // one second of server time pass after the join, before any menu is opened.
        TestHost.start();
        admin = TestHost.host("Admin");
        TestHost.server.tick(20);
    }

    @BeforeEach
    void openAdminMenu() {
        // Checking the title here means that if the command fails, every test stops at this point
        // rather than at a misleading later slot assertion.
        TestHost.say(admin, "/adminuhc");
        assertEquals(MEnum.MENU_ADMIN_PRINCIPAL.getText(admin), title());
    }

    private static String title() {
        // Titles come from MEnum in the admin's own language, so these checks hold whatever
        // language is active.
        return admin.getOpenInventory().getTopInventory().getTitle();
    }

    private static List<String> left(int slot) {
        // The returned list holds the chat text the click produced, which the tests search for
        // expected message texts.
        return TestHost.click(admin, slot, ClickType.LEFT);
    }

    private static YamlConfiguration file(String path) {
        // The file is read from disk on every call, so the assertions check what was actually
        // saved and not only the in-memory config.
        return YamlConfiguration.loadConfiguration(new File(TestHost.plugin.getDataFolder(), path));
    }

    @Test
    void configCategoriesAreEditedSavedAndReloaded() {
        left(32); // staff
        assertEquals(MEnum.MENU_ADMIN_CONFIG_STAFF.getText(admin), title());
        List<String> chat = left(20);
        // Slot 20 on the staff page switches op_clear on. The value must be true both in
        // ConfigFile and in config.yml, and the click must also echo a chat line.
        assertTrue(ConfigFile.OP_CLEAR_IN_START.getBoolean());
        assertTrue(file("config.yml").getBoolean("config.player.op_clear"));
        assertFalse(chat.isEmpty());

        // Slot 0 returns to the main admin page, which is why each category visit starts with it.
        left(0);
        left(20); // display: colour picker
        left(18);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_COLOR_UI.getText(admin), title());
        // The colour is read before the click, so the test proves slot 12 changed it without
        // depending on the starting colour. The picker then returns to the display page.
        int colour = ConfigFile.UI_COLOR_CONFIG.getInteger();
        left(12);
        assertTrue(colour != ConfigFile.UI_COLOR_CONFIG.getInteger());
        assertEquals(ConfigFile.UI_COLOR_CONFIG.getInteger(), file("config.yml").getInt("config.ui.color_config"));
        assertEquals(MEnum.MENU_ADMIN_CONFIG_AFFICHAGE.getText(admin), title());

        left(0);
        left(40); // integrations: a text typed in the anvil
        assertEquals(MEnum.MENU_ADMIN_CONFIG_INTEGRATION.getText(admin), title());
        left(19);
        // The text typed into the anvil is stored as the database host and written straight to
        // config.yml.
        TestHost.typeInAnvil(admin, "127.0.0.1");
        assertEquals("127.0.0.1", file("config.yml").getString("config.database.host"));

        TestHost.say(admin, "/adminuhc");
        left(42);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_STATS.getText(admin), title());
        left(0);
        // Slot 6 on the stats page resets the config, yet the next line requires the database host
        // set earlier to survive that reset.
        assertTrue(left(6).contains(MEnum.RESET_CONFIG.getText(admin)));
        assertEquals("127.0.0.1", ConfigFile.DATABASE_HOST.getRawString());
    }

    @Test
    void messagesBrowserAndLanguages() {
        left(5);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_MESSAGES.getText(admin), title());
        // slotOf finds an item by its name, so the test does not depend on where the "cmd" file
        // sits in the list.
        left(TestHost.slotOf(admin, "File: cmd"));
        int message = TestHost.slotOf(admin, "Message: no_permission");
        // A slot of 18 or more shows the message was found among the listed items and not in the
        // top two rows.
        assertTrue(message >= 18);
        assertTrue(left(message).contains(MEnum.NO_PERMISSION.getText(admin)));
        assertTrue(left(6).contains(MEnum.RESET_MESSAGES.getText(admin)));

        TestHost.say(admin, "/adminuhc");
        left(34);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_LANGUE.getText(admin), title());
        File english = new File(TestHost.plugin.getDataFolder(), "languages/england.yml");
        assertTrue(english.isFile());
        // Right-clicking the first language deletes its file, and picking "English" on the create
        // page (slot 4) writes the file again.
        TestHost.click(admin, 18, ClickType.RIGHT);
        assertFalse(english.exists());
        left(4);
        assertEquals(MEnum.MENU_ADMIN_CREATE_LANGUE.getText(admin), title());
        left(TestHost.slotOf(admin, "English"));
        assertTrue(english.isFile());
        TestHost.say(admin, "/adminuhc");
        left(34);
        left(18);
        // A left click on the recreated language makes EN the default language code.
        assertEquals("EN", ConfigFile.LANGUE_DEFAULT.getRawString());
    }

    @Test
    void permissionsEditorIsSavedAndApplied() {
        left(32);
        left(6);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_PERMISSIONS.getText(admin), title());
        left(12); // admin access
        // Slot 12 selects the admin-access permission. Slot 41 makes it require the spec role,
        // which the admin lacks, so hasPerm turns false; a second click on slot 41 restores it.
        left(41); // needs the spec role
        assertFalse(Permissions.ADMIN_ACCESS.hasPerm(admin));
        PermissionManager.savePermissions();
        // The flag is only checked in the file after an explicit savePermissions call.
        assertTrue(file("game/permissions.yml").getBoolean("permissions.uhc.access_admin.hasSpec"));
        left(41);
        assertTrue(Permissions.ADMIN_ACCESS.hasPerm(admin));
    }

    private static List<ArmorStand> armourStands() {
        // Each hologram line is an armour stand in the lobby world, so these stands are what the
        // hologram tests count.
        return LobbyUtil.getLobbyWorld().getEntities().stream().filter(entity -> entity instanceof ArmorStand)
                .map(entity -> (ArmorStand) entity).collect(Collectors.toList());
    }

    /** The names of the armour stands in the lobby world. */
    private static List<String> stands() {
        return armourStands().stream().map(ArmorStand::getCustomName).collect(Collectors.toList());
    }

    @Test
    void hologramsAreCreatedEditedReloadedKeptAndRemoved() {
        left(42); // stats page
        left(6);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_HOLOGRAMS.getText(admin), title());
        // Slot 5 (create) is refused without PRO, and the list must still be empty. That is why
        // get(0) further down is the new hologram.
        assertTrue(left(5).contains(MEnum.NO_PRO_VERSION.getText(admin)));
        assertTrue(HologramManager.getHolograms().isEmpty());

        // Behind the PRO check: the line it guards.
        new MenuCreateHologram(ScorpionPlayer.getScorpionPlayer(admin), new Hologram(UUID.randomUUID(), admin)).openMenu();
        // Slot 4 steps to the next hologram type, which gives GLOBAL_WINS as asserted below; slots
        // 2, 18 and 20 then ask for the title, X and Y in anvils.
        left(4); // next type
        left(2);
        TestHost.typeInAnvil(admin, "&aBest");
        left(18);
        TestHost.typeInAnvil(admin, "10.5");
        left(20);
        // "high" is rejected with NOT_NUMBER, so slot 20 has to be clicked again before 70 is
        // accepted as Y.
        assertTrue(TestHost.typeInAnvil(admin, "high").contains(MEnum.NOT_NUMBER.getText(admin)));
        left(20);
        TestHost.typeInAnvil(admin, "70");
        Hologram hologram = HologramManager.getHolograms().get(0);
        assertEquals(HologramType.GLOBAL_WINS, hologram.getType());
        assertEquals(70, hologram.getY());
        // The typed "&a" colour code shows on the stand as the section-sign form.
        assertTrue(stands().contains("\u00a7aBest"), stands().toString());
        assertEquals(10.5, armourStands().get(0).getLocation().getX());

        int lines = stands().size();
        // Reloading must rebuild the stands without adding any: the count before and after is the
        // same.
        assertTrue(TestHost.say(admin, "/reloadholograms").contains(MEnum.REFRESH_HOLOGRAMS.getText(admin)));
        assertEquals(lines, stands().size());
        assertTrue(stands().contains("\u00a7aBest"), stands().toString());

        // Saved to game/holograms.yml as the server stops, loaded back as it starts.
        HologramManager.saveHolograms();
        // Saving also removes the stands from the world. Loading alone does not bring them back,
        // so refreshHolograms has to follow loadHolograms.
        assertTrue(stands().isEmpty());
        File file = new File(TestHost.plugin.getDataFolder(), "game/holograms.yml");
        assertEquals("GLOBAL_WINS", YamlConfiguration.loadConfiguration(file).getString(hologram.getPath() + ".type"));
        HologramManager.loadHolograms();
        HologramManager.refreshHolograms();
        Hologram back = HologramManager.getHolograms().get(0);
        assertEquals("&aBest", back.getTitle());
        assertEquals(10.5, back.getX());
        assertTrue(stands().contains("\u00a7aBest"), stands().toString());

        TestHost.say(admin, "/adminuhc");
        left(42);
        left(6);
        left(18);
        // The path runs stats page, hologram page, the hologram at slot 18, then remove at slot 6.
        // It must leave no hologram and no stand.
        left(6); // remove
        assertEquals(MEnum.MENU_ADMIN_CONFIG_HOLOGRAMS.getText(admin), title());
        assertTrue(HologramManager.getHolograms().isEmpty());
        assertTrue(stands().isEmpty());
    }

    @Test
    void ruleFromAPickedItemIsShownInRules() {
        left(20); // display page
        left(6);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_RULES.getText(admin), title());
        // Slot 6 (create rule) is refused without PRO. The lines that follow set up the state the
        // guarded path would set.
        assertTrue(left(6).contains(MEnum.NO_PRO_VERSION.getText(admin)));

        // Behind the PRO check: its lines, then the admin picks an item in the creative inventory.
        CreativeEvent.getRuleItemsMode().put(admin.getUniqueId(), null);
        // With bypass mode and the inventory closed, a creative pick of the apple followed by an
        // empty pick at slot 36 creates a rule and reopens the rules page. The new rule is the
        // last one in RulesManager.
        UHCPlayerManager.getPlayer(admin).giveBypassMode();
        admin.closeInventory();
        PlayerActions.creativePick(admin, 36, new ItemStack(Material.GOLDEN_APPLE));
        PlayerActions.creativePick(admin, 36, null);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_RULES.getText(admin), title());
        Rules rule = RulesManager.getRules().get(RulesManager.getRules().size() - 1);
        assertEquals(Material.GOLDEN_APPLE, rule.getItem().getType());

        left(2);
        TestHost.typeInAnvil(admin, "&6Apples");
        left(18);
        // A slot of 0 is rejected with NOT_NUMBER, while 5 is accepted.
        assertTrue(TestHost.typeInAnvil(admin, "0").contains(MEnum.NOT_NUMBER.getText(admin)));
        left(18);
        TestHost.typeInAnvil(admin, "5");
        left(20); // settings: the first one not on the rule
        // Slot 20 lists the settings not yet on the rule, and slot 9 adds the first of them.
        left(9);
        assertEquals(SettingsManager.getSettings().get(0), rule.getSettings().get(0));
        assertEquals(5, rule.getSlot());

        TestHost.say(admin, "/rules");
        assertEquals(MEnum.MENU_PLAYER_RULES.getText(admin), title());
        // The rule's slot 5 appears at inventory index 4 in /rules, so rule slots count from one.
        ItemStack shown = admin.getOpenInventory().getTopInventory().getItem(4);
        assertEquals(Material.GOLDEN_APPLE, shown.getType());
        assertEquals("\u00a76Apples", shown.getItemMeta().getDisplayName());
        String setting = SettingsManager.getSettings().get(0).getName(ScorpionPlayer.getScorpionPlayer(admin));
        assertTrue(shown.getItemMeta().getLore().get(0).contains(setting), shown.getItemMeta().getLore().toString());
    }

    @Test
    void integrationPageReloadsTheDatabase() {
        left(40);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_INTEGRATION.getText(admin), title());
        Object before = DatabaseManager.getDatabase();
        assertTrue(left(6).contains(MEnum.DATABASE_RESET.getText(admin)));
        // Slot 6 on the integration page replaces the database object, and assertNotSame proves it
        // is a new instance.
        assertNotSame(before, DatabaseManager.getDatabase());
    }
}
