package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.PermissionManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The admin menus opened by /adminuhc. */
class AdminMenuTest {

    private static CraftPlayer admin;

    @BeforeAll
    static void startHost() throws Exception {
        TestHost.start();
        admin = TestHost.host("Admin");
        TestHost.server.tick(20);
    }

    @BeforeEach
    void openAdminMenu() {
        TestHost.say(admin, "/adminuhc");
        assertEquals(MEnum.MENU_ADMIN_PRINCIPAL.getText(admin), title());
    }

    private static String title() {
        return admin.getOpenInventory().getTopInventory().getTitle();
    }

    private static List<String> left(int slot) {
        return TestHost.click(admin, slot, ClickType.LEFT);
    }

    private static YamlConfiguration file(String path) {
        return YamlConfiguration.loadConfiguration(new File(TestHost.plugin.getDataFolder(), path));
    }

    @Test
    void configCategoriesAreEditedSavedAndReloaded() {
        left(32); // staff
        assertEquals(MEnum.MENU_ADMIN_CONFIG_STAFF.getText(admin), title());
        List<String> chat = left(20);
        assertTrue(ConfigFile.OP_CLEAR_IN_START.getBoolean());
        assertTrue(file("config.yml").getBoolean("config.player.op_clear"));
        assertFalse(chat.isEmpty());

        left(0);
        left(20); // display: colour picker
        left(18);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_COLOR_UI.getText(admin), title());
        int colour = ConfigFile.UI_COLOR_CONFIG.getInteger();
        left(12);
        assertTrue(colour != ConfigFile.UI_COLOR_CONFIG.getInteger());
        assertEquals(ConfigFile.UI_COLOR_CONFIG.getInteger(), file("config.yml").getInt("config.ui.color_config"));
        assertEquals(MEnum.MENU_ADMIN_CONFIG_AFFICHAGE.getText(admin), title());

        left(0);
        left(40); // integrations: a text typed in the anvil
        assertEquals(MEnum.MENU_ADMIN_CONFIG_INTEGRATION.getText(admin), title());
        left(19);
        TestHost.typeInAnvil(admin, "127.0.0.1");
        assertEquals("127.0.0.1", file("config.yml").getString("config.database.host"));

        TestHost.say(admin, "/adminuhc");
        left(42);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_STATS.getText(admin), title());
        left(0);
        assertTrue(left(6).contains(MEnum.RESET_CONFIG.getText(admin)));
        assertEquals("127.0.0.1", ConfigFile.DATABASE_HOST.getRawString());
    }

    @Test
    void messagesBrowserAndLanguages() {
        left(5);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_MESSAGES.getText(admin), title());
        left(TestHost.slotOf(admin, "File: cmd"));
        int message = TestHost.slotOf(admin, "Message: no_permission");
        assertTrue(message >= 18);
        assertTrue(left(message).contains(MEnum.NO_PERMISSION.getText(admin)));
        assertTrue(left(6).contains(MEnum.RESET_MESSAGES.getText(admin)));

        TestHost.say(admin, "/adminuhc");
        left(34);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_LANGUE.getText(admin), title());
        File english = new File(TestHost.plugin.getDataFolder(), "languages/england.yml");
        assertTrue(english.isFile());
        TestHost.click(admin, 18, ClickType.RIGHT);
        assertFalse(english.exists());
        left(4);
        assertEquals(MEnum.MENU_ADMIN_CREATE_LANGUE.getText(admin), title());
        left(TestHost.slotOf(admin, "English"));
        assertTrue(english.isFile());
        TestHost.say(admin, "/adminuhc");
        left(34);
        left(18);
        assertEquals("EN", ConfigFile.LANGUE_DEFAULT.getRawString());
    }

    @Test
    void permissionsEditorIsSavedAndApplied() {
        left(32);
        left(6);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_PERMISSIONS.getText(admin), title());
        left(12); // admin access
        left(41); // needs the spec role
        assertFalse(Permissions.ADMIN_ACCESS.hasPerm(admin));
        PermissionManager.savePermissions();
        assertTrue(file("game/permissions.yml").getBoolean("permissions.uhc.access_admin.hasSpec"));
        left(41);
        assertTrue(Permissions.ADMIN_ACCESS.hasPerm(admin));
    }
}
