package eu.ixlalio.uhc.ui.host.ingame;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.ui.MenuPrincipal;
import eu.ixlalio.uhc.ui.host.game.MenuClassementOres;
import eu.ixlalio.uhc.ui.host.players.MenuPlayers;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Host menu for a running game: the players, the ore ranking, the main menu and a diamond
 * pickaxe for the host.
 */
public class MenuIngame extends CustomInventory {

    public MenuIngame(final ScorpionPlayer sp) {
        super(sp, MEnum.MENU_HOST_INGAME.getText(sp), 3, 1);
    }

    @Override
    public void setupMenu() {
        remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_HOST.getColor(), " ").toItemStack());

        addCloseItem(26, MEnum.CLOSE_MENU.getText(player));

        addMenuItem(10, new MenuPlayers(player), Material.SKULL_ITEM, MEnum.INGAME_PLAYERS_ITEM_NAME.getText(player), MEnum.INGAME_PLAYERS_ITEM_LORE.getText(player));
        addMenuItem(12, new MenuClassementOres(player), Material.DIAMOND_ORE, MEnum.INGAME_CLASSEMENT_ORES_ITEM_NAME.getText(player), MEnum.INGAME_CLASSEMENT_ORES_ITEM_LORE.getText(player));
        addMenuItem(14, new MenuPrincipal(player), Material.NETHER_STAR, MEnum.INGAME_MENU_PRINCIPAL_NAME.getText(player), MEnum.INGAME_MENU_PRINCIPAL_LORE.getText(player));

        Item pickaxe = new Item(Material.DIAMOND_PICKAXE, MEnum.INGAME_GIVE_DIAMOND_PICKAXE_NAME.getText(player));

        addActionItem(new ActionItem(16, pickaxe.toItemStack()) {

            @Override
            public void onClick(InventoryClickEvent e) {
                player.getPlayer().getInventory().addItem(new ItemStack(Material.DIAMOND_PICKAXE));
            }
        });
    }
}
