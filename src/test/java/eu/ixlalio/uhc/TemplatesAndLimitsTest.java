package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.scenarios.ScenarioManager;
import eu.ixlalio.uhc.manager.settings.limits.LimitsManager;
import eu.ixlalio.uhc.manager.settings.templates.TemplateManager;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.ui.admin.server.integration.MenuConfigTemplates;
import eu.ixlalio.uhc.ui.admin.server.limits.MenuChooseLimit;
import eu.ixlalio.uhc.ui.admin.server.limits.MenuConfigLimits;
import eu.ixlalio.uhc.ui.config.server.MenuServer;
import eu.ixlalio.uhc.ui.config.templates.MenuTemplates;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.io.File;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Templates and limits are PRO: refused from their menus, then tried behind the check by opening the guarded menus. */
class TemplatesAndLimitsTest {

    private static CraftPlayer host;
    private static ScorpionPlayer sp;

    @BeforeAll
    static void startHost() throws Exception {
        // The default template turns CutClean on at the start.
        TestHost.start(data -> TestHost.write(new File(data, "templates/Original.yml"),
                "options:\n  isDefault: true\nvariables:\n  activated_scenarios:\n    CutClean: true\n"));
        host = TestHost.host("Host");
        TestHost.server.tick(20);
        sp = ScorpionPlayer.getScorpionPlayer(host);
    }

    private static String title() {
        return host.getOpenInventory().getTopInventory().getTitle();
    }

    private static List<String> click(int slot, ClickType type) {
        return TestHost.click(host, slot, type);
    }

    @Test
    void templatesSaveLoadShowDefaultAndDelete() {
        assertTrue(ScenarioManager.getScenario("CutClean").isEnable());
        TestHost.configMenu(host);
        assertTrue(click(0, ClickType.LEFT).contains(MEnum.NO_PRO_VERSION.getText(host)));

        new MenuTemplates(sp).openMenu();
        Values.CRAFT_SWORD.getSettings().setValue(false);
        click(5, ClickType.LEFT);
        TestHost.typeInAnvil(host, "Fast");
        assertTrue(new File(TestHost.plugin.getDataFolder(), "templates/Fast.yml").isFile());
        assertEquals(MEnum.MENU_TEMPLATES.getText(host), title());
        int fast = TestHost.slotOf(host, "Fast");
        assertTrue(fast >= 18);

        Values.CRAFT_SWORD.getSettings().setValue(true);
        List<String> chat = click(fast, ClickType.LEFT);
        assertFalse(Values.CRAFT_SWORD.getBoolean());
        assertTrue(chat.contains(MEnum.LOAD_TEMPLATE.getText(host, "Fast")), chat.toString());

        new MenuTemplates(sp).openMenu();
        click(fast, ClickType.RIGHT);
        assertEquals(MEnum.MENU_SHOW_TEMPLATES.getText(host), title());
        String sword = Values.CRAFT_SWORD.getSettings().getName(sp);
        assertTrue(TestHost.slotOf(host, sword) >= 0);

        // Admin side: make "Fast" the default, then delete the old default.
        new MenuConfigTemplates(sp).openMenu();
        String original = TemplateManager.getDefaultTemplate().getName();
        click(TestHost.slotOf(host, "Fast"), ClickType.LEFT);
        assertEquals("Fast", TemplateManager.getDefaultTemplate().getName());
        chat = click(TestHost.slotOf(host, original), ClickType.RIGHT);
        assertTrue(chat.contains(MEnum.DELETE_TEMPLATE.getText(host, original)), chat.toString());
        assertFalse(new File(TestHost.plugin.getDataFolder(), "templates/" + original + ".yml").exists());
        assertEquals(1, TemplateManager.getTemplates().size());
    }

    @Test
    void limitHoldsASettingClick() {
        new MenuConfigLimits(sp).openMenu();
        assertTrue(click(4, ClickType.LEFT).contains(MEnum.NO_PRO_VERSION.getText(host)));

        new MenuChooseLimit(sp).openMenu();
        String slots = Values.SERVER_SLOTS.getSettings().getName(sp);
        while (TestHost.slotOf(host, slots) < 0) {
            click(4, ClickType.LEFT); // next page
        }
        click(TestHost.slotOf(host, slots), ClickType.LEFT);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_LIMITS.getText(host), title());
        click(TestHost.slotOf(host, slots), ClickType.LEFT);
        TestHost.typeInAnvil(host, "12");
        assertEquals(12, LimitsManager.getLimit(Values.SERVER_SLOTS.getSettings()).getLimit());

        Values.SERVER_SLOTS.getSettings().setValue(11);
        new MenuServer(sp).openMenu();
        List<String> chat = click(6, ClickType.LEFT); // +2 slots
        assertEquals(12, Values.SERVER_SLOTS.getInteger());
        assertTrue(chat.contains(MEnum.NUMBER_MAX.getText(host)), chat.toString());
    }
}
