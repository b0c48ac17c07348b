/*
 * Builds the timers menu, with return and close buttons on the top row, eight number modifiers for
 * the game timers and one item for the final-heal-before-PvP setting. Most timers also pass
 * addNumberModifier a second setting whose name marks it as that timer's activation.
 */
package eu.ixlalio.uhc.ui.config.server;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;

public class MenuTimers extends CustomInventory {
    public MenuTimers(ScorpionPlayer sp) {
        super(sp, MEnum.MENU_TIMERS.getText(sp), 4, 8);
    }

    public void setupMenu() {
        // ----------- REMPLISSAGE ---------
        remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ")
                        .toItemStack());

        // ---------- RETOUR / CLOSE ----------
        addReturnItem(0, new MenuPrincipal(player), MEnum.RETURN_MENU.getText(player));
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
        // --------------------------------------

        // ------------ VALEUR ---------
        Values.TIMERS_DEGATS.getSettings().addNumberModifier(this, 1, 2, 31, true,
                Values.TIMERS_DEGATS_ACTIVATION.getSettings());
        Values.TIMERS_FINAL_HEAL.getSettings().addNumberModifier(this, 2, 3, 31, true,
                Values.TIMERS_FINAL_HEAL_ACTIVATION.getSettings());
        // PvP, cycle duration and cycle repartition are the three timers added without an
        // activation setting.
        Values.TIMERS_PVP.getSettings().addNumberModifier(this, 3, 4, 31, true);
        Values.TIMERS_MEETUP.getSettings().addNumberModifier(this, 4, 5, 31, true,
                Values.TIMERS_MEETUP_ACTIVATION.getSettings());
        Values.TIMERS_TIME_NETHER.getSettings().addNumberModifier(this, 5, 6, 31, true,
                Values.TIMERS_TIME_NETHER_ACTIVATION.getSettings());

        // The second argument keeps counting from 1 to 8 across all the calls, while the slot
        // jumps from the 2–6 range to 12–14. Every call passes 31 and true.
        Values.TIMERS_EPISODE.getSettings().addNumberModifier(this, 6, 12, 31, true,
                Values.TIMERS_EPISODE_ACTIVATION.getSettings());
        Values.TIMERS_DUREE_CYCLE.getSettings().addNumberModifier(this, 7, 13, 31, true);
        Values.TIMERS_REPARTITION_CYCLE.getSettings().addNumberModifier(this, 8, 14, 31, true);

        Values.TIMERS_FINALHEAL_BEFORE_PVP.getSettings().addItem(this, 35,3);
    }
}
