/*
 * Builds the team settings menu, which works as a one-of-many selector for the team mode. Up to
 * four team settings fill the top row, up to six team-mode items sit on the third row, and several
 * team options are placed lower down. Clicking a mode clears every team-selection setting and sets
 * the chosen one. It then switches dependent team and chat flags to fit that mode, including ranks
 * for free-for-all, resets the team system and reopens the menu.
 */
package eu.ixlalio.uhc.ui.config.server;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeamManager;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;

public class MenuTeams extends CustomInventory {
    public MenuTeams(ScorpionPlayer sp) {
        super(sp, MEnum.MENU_TEAMS.getText(sp), 6, 1);
    }

    public void setupMenu() {
        // ----------- REMPLISSAGE ---------
        remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ")
                .toItemStack());

        // ---------- RETOUR / CLOSE ----------
        addReturnItem(0, new MenuPrincipal(player), MEnum.RETURN_MENU.getText(player));

        // Slots are taken from the front with remove(0), so the first team setting goes to slot 2,
        // the second to 4, and so on. Once all four slots are used, any further settings are left
        // out.
        ArrayList<Integer> slotsModif = new ArrayList<>(Arrays.asList(2, 4, 5, 6));
        for (Settings param : SettingsManager.getSettings(ValueCategorie.TEAM)) {
            if(slotsModif.isEmpty())
                break;

            param.addItem(this, slotsModif.remove(0));
        }

        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
        // --------------------------------------

        // ------------ CHOIX DES EQUIPES -------------
        ArrayList<Integer> slotsTeam = new ArrayList<>(Arrays.asList(19, 20, 21, 23, 24, 25));

        // The six slots sit on either side of the centre column 22. The same remove(0) pattern
        // places at most six modes.
        for (Settings param : SettingsManager.getSettings(ValueCategorie.TEAM_SELECTION)) {
            if(slotsTeam.isEmpty())
                break;

            // The setting's stack is cloned so that renaming it and changing its amount here
            // alters only the displayed copy. The value is cast to boolean, so every
            // team-selection setting must hold a Boolean. A selected mode shows a stack of 1 and
            // an unselected one a stack of 0.
            Item team = new Item(param.getVariable().getItemStack().clone());
            team.setName(param.getName(player));
            team.setAmount(((boolean) param.getValue()) ? 1 : 0);
            team.setLore(((boolean) param.getValue()) ? MEnum.SELECTED_MENU.getText(player)
                    : MEnum.NO_SELECTED_MENU.getText(player));

            addActionItem(new ActionItem(slotsTeam.remove(0), team.toItemStackwithItemFlag(ItemFlag.values())) {
                @Override
                public void onClick(InventoryClickEvent e) {
                    // Unless the plugin runs in PRO mode, the mystery and timed modes are refused
                    // with a message, before any setting is changed.
                    boolean proValues = param.getVariable().getKey().equals("team.mystery_team")
                            || param.getVariable().getKey().equals("team.timed_team");

                    if(!UHC.getInstance().isPRO() && proValues) {
                        MEnum.NO_PRO_VERSION.sendTo(player);
                        return;
                    }

                    // Inside this loop, param is the loop variable and shadows the clicked
                    // setting. Clearing all modes first and then setting the clicked one keeps
                    // exactly one mode selected.
                    for(Settings param : SettingsManager.getSettings(ValueCategorie.TEAM_SELECTION)) {
                        param.setValue(false);
                    }

                    param.setValue(true);
                    param.sendMessage(player);

                    // Mystery teams switch off the team prefix, teleport-together and the three
                    // team chat helpers. Every other mode switches them back on.
                    if(param.getVariable().getKey().equals("team.mystery_team")) {
                        Values.TEAM_SHOW_PREFIX.getSettings().changeValue(player, false);
                        Values.TEAM_TELEPORTATION_TOGETHER.getSettings().changeValue(player, false);
                        Values.CHAT_TEAM_COORDS.getSettings().changeValue(player, false);
                        Values.CHAT_TEAM_ORES.getSettings().changeValue(player, false);
                        Values.CHAT_TEAM_MESSAGE.getSettings().changeValue(player, false);
                    }
                    else  {
                        Values.TEAM_SHOW_PREFIX.getSettings().changeValue(player, true);
                        Values.TEAM_TELEPORTATION_TOGETHER.getSettings().changeValue(player, true);
                        Values.CHAT_TEAM_COORDS.getSettings().changeValue(player, true);
                        Values.CHAT_TEAM_ORES.getSettings().changeValue(player, true);
                        Values.CHAT_TEAM_MESSAGE.getSettings().changeValue(player, true);
                    }

                    if (param.getVariable().getKey().equals("team.ffa")) {
                        Values.CHAT_SEE_GAME_RANKS.getSettings().changeValue(player, true);
                    }
                    else {
                        Values.CHAT_SEE_GAME_RANKS.getSettings().changeValue(player, false);
                    }

                    // This runs only after the mode and its dependent flags are stored. The menu
                    // is reopened last so that the new selection is shown.
                    UHCTeamManager.resetTeamSystem();

                    openMenu();
                }
            });
        }

        // --------------------------------------

        Values.TEAM_SHOW_PREFIX.getSettings().addItem(this, 36);
        Values.TEAM_TELEPORTATION_TOGETHER.getSettings().addItem(this, 45);
        Values.TEAM_NUMBER.getSettings().addSimpleNumberModifier(this, 1, 49, false, null);
        Values.TEAM_BANNER_TIME.getSettings().addItem(this, 44);
        Values.TEAM_BANNER_TYPE.getSettings().addItem(this, 53);
    }
}
