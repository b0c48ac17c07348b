/*
 * Builds the server settings menu. It fills the grid with glass panes and puts return and close
 * buttons on the top row, with a server-slots number modifier. Each server-category setting gets
 * one item, laid out from slot 18, and a public-games action item goes in slot 26.
 */
package eu.ixlalio.uhc.ui.config.server;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;

public class MenuServer extends CustomInventory {
    public MenuServer(ScorpionPlayer sp) {
        super(sp, MEnum.MENU_SERVER.getText(sp), 3, 1);
    }

    public void setupMenu() {
        // ----------- REMPLISSAGE ---------
        remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ")
                        .toItemStack());

        // ---------- RETOUR / CLOSE ----------
        addReturnItem(0, new MenuPrincipal(player), MEnum.RETURN_MENU.getText(player));
        Values.SERVER_SLOTS.getSettings().addSimpleNumberModifier(this, 1, 4, false, null);
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
        // --------------------------------------

        // ------------ VALEUR SERVEUR -------------

        int slot = 18;
        // Settings whose display item is a skull are skipped. The slot only advances for settings
        // that are placed, so no gap is left: if the second setting is a skull, the third one goes
        // to slot 19.
        for (Settings param : SettingsManager.getSettings(ValueCategorie.SERVER)) {
            if(param.getVariable().getItemStack().getType() == Material.SKULL_ITEM)
                continue;

            param.addItem(this, slot);
            slot++;
        }

        ConfigFile.PUBLIC_GAMES.addActionItem(this, 1, 26);
    }
}
