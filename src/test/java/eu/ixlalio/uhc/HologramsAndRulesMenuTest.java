package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import eu.ixlalio.uhc.manager.settings.SettingsManager;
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

/** The admin's holograms, rules and integration pages (/adminuhc); creating a hologram or a rule is PRO. */
class HologramsAndRulesMenuTest {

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
    }

    private static String title() {
        return admin.getOpenInventory().getTopInventory().getTitle();
    }

    private static List<String> left(int slot) {
        return TestHost.click(admin, slot, ClickType.LEFT);
    }

    private static List<ArmorStand> armourStands() {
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
        assertTrue(left(5).contains(MEnum.NO_PRO_VERSION.getText(admin)));
        assertTrue(HologramManager.getHolograms().isEmpty());

        // Behind the PRO check: the line it guards.
        new MenuCreateHologram(ScorpionPlayer.getScorpionPlayer(admin), new Hologram(UUID.randomUUID(), admin)).openMenu();
        left(4); // next type
        left(2);
        TestHost.typeInAnvil(admin, "&aBest");
        left(18);
        TestHost.typeInAnvil(admin, "10.5");
        left(20);
        assertTrue(TestHost.typeInAnvil(admin, "high").contains(MEnum.NOT_NUMBER.getText(admin)));
        left(20);
        TestHost.typeInAnvil(admin, "70");
        Hologram hologram = HologramManager.getHolograms().get(0);
        assertEquals(HologramType.GLOBAL_WINS, hologram.getType());
        assertEquals(70, hologram.getY());
        assertTrue(stands().contains("\u00a7aBest"), stands().toString());
        assertEquals(10.5, armourStands().get(0).getLocation().getX());

        int lines = stands().size();
        assertTrue(TestHost.say(admin, "/reloadholograms").contains(MEnum.REFRESH_HOLOGRAMS.getText(admin)));
        assertEquals(lines, stands().size());
        assertTrue(stands().contains("\u00a7aBest"), stands().toString());

        // Saved to game/holograms.yml as the server stops, loaded back as it starts.
        HologramManager.saveHolograms();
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
        assertTrue(left(6).contains(MEnum.NO_PRO_VERSION.getText(admin)));

        // Behind the PRO check: its lines, then the admin picks an item in the creative inventory.
        CreativeEvent.getRuleItemsMode().put(admin.getUniqueId(), null);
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
        assertTrue(TestHost.typeInAnvil(admin, "0").contains(MEnum.NOT_NUMBER.getText(admin)));
        left(18);
        TestHost.typeInAnvil(admin, "5");
        left(20); // settings: the first one not on the rule
        left(9);
        assertEquals(SettingsManager.getSettings().get(0), rule.getSettings().get(0));
        assertEquals(5, rule.getSlot());

        TestHost.say(admin, "/rules");
        assertEquals(MEnum.MENU_PLAYER_RULES.getText(admin), title());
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
        assertNotSame(before, DatabaseManager.getDatabase());
    }
}
