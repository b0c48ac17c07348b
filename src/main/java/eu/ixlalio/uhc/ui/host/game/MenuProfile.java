package eu.ixlalio.uhc.ui.host.game;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Host view of a playing player: their head with what the enabled scenarios tell about them, and
 * a link to their live inventory.
 */
public class MenuProfile extends CustomInventory {

    private UHCPlayer target;

    public MenuProfile(final ScorpionPlayer sp, UHCPlayer target) {
        super(sp, MEnum.MENU_HOST_PROFIL.getText(sp, target.getName()), 3, 1);
        this.target = target;
    }

    @Override
    public void setupMenu() {
        remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_HOST.getColor(), " ").toItemStack());

        addCloseItem(26, MEnum.CLOSE_MENU.getText(player));

        // Each enabled scenario adds its own lines (a role, a power...), in the scenario order.
        List<String> lore = new ArrayList<>();
        for (Scenario scenario : ScenarioManager.getActivatedScenarios()) {
            lore.addAll(scenario.onProfileInformations(player, target));
        }

        Item head = new Item(Material.SKULL_ITEM, 3, ChatColor.GOLD + target.getName());
        head.setLore(lore);
        addItem(new StaticItem(11, head.toItemStackwithSkull(target.getName())));

        Item inventory = new Item(Material.CHEST, MEnum.MENU_HOST_PLAYER_INV.getText(player, target.getName()));

        addActionItem(new ActionItem(15, inventory.toItemStack()) {

            @Override
            public void onClick(InventoryClickEvent e) {
                // The live inventory needs the target online; otherwise the menu just closes.
                if (target.getPlayer() == null) {
                    player.getPlayer().closeInventory();
                    return;
                }
                new MenuPlayerInventory(player, target, false).openMenu();
            }
        });
    }
}
