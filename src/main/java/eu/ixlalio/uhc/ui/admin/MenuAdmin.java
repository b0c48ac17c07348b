/*
 * Builds the main admin configuration menu: it fills every slot with panes in the admin UI colour,
 * lays white panes over fixed slots, then places links to each sub-menu, a config reload action,
 * close items, a version item and a documentation button. The withCommand flag only changes slot
 * 0, which either closes the menu or returns to MenuPrincipal. Each sub-menu object is built when
 * setupMenu runs, before any click, and is handed to addMenuItem together with its slot, icon,
 * name and category text. Rebuilding the menu therefore also rebuilds every linked sub-menu
 * object.
 */
package eu.ixlalio.uhc.ui.admin;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.uhc.ui.admin.affichage.MenuConfigAffichage;
import eu.ixlalio.uhc.ui.admin.affichage.langue.MenuConfigLangue;
import eu.ixlalio.uhc.ui.admin.affichage.message.MenuConfigMessages;
import eu.ixlalio.uhc.ui.admin.affichage.scoreboard.MenuConfigScoreboard;
import eu.ixlalio.uhc.ui.admin.game.MenuConfigGame;
import eu.ixlalio.uhc.ui.admin.game.MenuConfigWorld;
import eu.ixlalio.uhc.ui.admin.player.MenuConfigStaff;
import eu.ixlalio.uhc.ui.admin.player.MenuConfigStats;
import eu.ixlalio.uhc.ui.admin.server.MenuConfigServer;
import eu.ixlalio.uhc.ui.admin.server.integration.MenuConfigIntegration;
import eu.ixlalio.uhc.ui.admin.server.integration.MenuConfigModule;
import eu.ixlalio.uhc.ui.admin.server.integration.MenuConfigTemplates;
import eu.ixlalio.uhc.util.chat.color.Colors;
import eu.ixlalio.uhc.util.item.ItemUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Le menu de configuration, divisé en plusieurs sous-menus
 */
public class MenuAdmin extends CustomInventory {

    /**
     * When true, slot 0 gets a close item instead of a return link to MenuPrincipal, so slots 0
     * and 8 both close the menu.
     */
    private boolean withCommand;

    public MenuAdmin(ScorpionPlayer scp, boolean withCommand) {
        super(scp, MEnum.MENU_ADMIN_PRINCIPAL.getText(scp), 6, 1);
        this.withCommand = withCommand;
    }

    /**
     * Defaults withCommand to false, so slot 0 leads back to MenuPrincipal.
     */
    public MenuAdmin(ScorpionPlayer scp) {
        this(scp, false);
    }

    public void setupMenu() {
        //On rempli de vitres
        remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack());

        // White panes go in after the background fill, on the slots between the sub-menu icons at
        // 20 to 24, 28 to 34 and 38 to 42, which sets the grid apart from the border.
        Arrays.asList(4, 21, 23, 29, 31, 33, 39, 41).forEach(vitre -> addItem(new StaticItem(vitre, new Item(Material.STAINED_GLASS_PANE, Colors.WHITE.getBlock(), " ").toItemStack())));

        // Only slot 0 depends on withCommand; every other slot is the same either way.
        if (withCommand)
            addCloseItem(0, MEnum.CLOSE_MENU.getText(player));
        else
            addReturnItem(0, new MenuPrincipal(player), MEnum.RETURN_MENU.getText(player));

        //Sous-menus
        addMenuItem(2, new MenuConfigTemplates(player), Material.COMMAND, MEnum.MANAGE_TEMPLATES.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));
        // Slots 2, 3, 5 and 6 hold the top-row tools around the white pane at slot 4.
        addMenuItem(3, new MenuConfigModule(player), Material.BOOKSHELF, MEnum.MANAGE_MODULES.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));
        addMenuItem(5, new MenuConfigMessages(player, ""), Material.BOOK, MEnum.MANAGE_MESSAGES.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));

        Item reloadConfig = new Item(Material.ANVIL, MEnum.RELOAD_CONFIG.getText(player));
        // The reload handler only calls ConfigFile.reloadAll, so this open menu is not rebuilt and
        // keeps showing the items it was built with.
        addActionItem(new ActionItem(6, reloadConfig.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                ConfigFile.reloadAll(UHC.getInstance());
            }
        });

        // The close item at slot 8 is added whatever withCommand is.
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

        // Slots 20, 22 and 24 hold the three main categories, with white panes at 21 and 23
        // between them.
        addMenuItem(20, new MenuConfigAffichage(player), Material.ENDER_CHEST, MEnum.MANAGE_DISPLAY.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));
        addMenuItem(22, new MenuConfigGame(player), Material.NETHER_STAR, MEnum.MANAGE_GAME.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));
        addMenuItem(24, new MenuConfigServer(player), Material.DISPENSER, MEnum.MANAGE_SERVER.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));

        // Row of four categories on the even slots 28 to 34, separated by the white panes at 29,
        // 31 and 33.
        addMenuItem(28, new MenuConfigScoreboard(player), Material.CAULDRON_ITEM, MEnum.MANAGE_SCOREBOARD.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));
        addMenuItem(30, new MenuConfigWorld(player), Material.GRASS, MEnum.MANAGE_WORLD.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));
        addMenuItem(32, new MenuConfigStaff(player), Material.ARMOR_STAND, MEnum.MANAGE_STAFF.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));
        addMenuItem(34, new MenuConfigLangue(player), Material.BANNER, MEnum.MANAGE_LANGUAGE.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));

        //Emplacement pas encore disponible
        addItem(new StaticItem(38, new Item(Material.BEDROCK, ChatColor.RED + "Bientôt disponible").toItemStack()));

        // Slot 38 keeps a static placeholder, so only 40 and 42 on this row open menus.
        addMenuItem(40, new MenuConfigIntegration(player), Material.REDSTONE_BLOCK, MEnum.MANAGE_INTEGRATION.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));
        addMenuItem(42, new MenuConfigStats(player), Material.GOLD_INGOT, MEnum.MANAGE_STATS.getText(player), MEnum.CONFIG_CATEGORIE.getText(player));

        // Slot 45 shows a static version item and slot 53 a paper button, the first and last slots
        // of the bottom row.
        addItem(new StaticItem(45, ItemUtil.getVersionItem()));
        addActionItem(new ActionItem(53, new Item(Material.PAPER, ChatColor.GOLD + "Obtenir le lien du doc").toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // The documentation button only sends the COMING_SOON message to the player.
                MEnum.COMING_SOON.sendTo(player);
            }
        });
    }
}
