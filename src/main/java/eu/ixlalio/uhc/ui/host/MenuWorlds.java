/*
 * Shows one clickable item per game world, using the material of that world's environment as its
 * icon. Clicking an item teleports the viewer to that world's spawn and sends a confirmation
 * message. Worlds fill slots from 0 in GameWorldManager order, and the close button sits in the
 * menu's last slot.
 */
package eu.ixlalio.uhc.ui.host;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.world.GameWorld;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.util.world.WorldUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuWorlds extends CustomInventory {

    public MenuWorlds(final ScorpionPlayer sp) {
        super(sp, MEnum.MENU_HOST_WORLDS.getText(sp), WorldUtil.getWorldsLigne(), 1);
    }

    @Override
    public void setupMenu() {
        int i = 0;

        // The last slot is lines times 9 minus 1; for example, 2 lines gives slot 17.
        addCloseItem(((WorldUtil.getWorldsLigne() * 9) - 1), MEnum.CLOSE_MENU.getText(player));

        for (GameWorld gameWorld : GameWorldManager.getGameWorlds()) {
            Item item = new Item(gameWorld.getGameEnvironment().getMaterial(), MEnum.WORLD_NAME.getText(player, gameWorld.getDisplayName()));

            item.setLore(new String[]
                    {"", MEnum.WORLD_TP_LORE.getText(player)});

            // The click handler captures this iteration's gameWorld, so each item teleports to its
            // own world.
            addActionItem(new ActionItem(i, item.toItemStack()) {

                @Override
                public void onClick(InventoryClickEvent e) {
                    player.getPlayer().teleport(gameWorld.getWorld().getSpawnLocation());
                    MEnum.WORLD_TP_TO.sendTo(player, gameWorld.getDisplayName());
                }
            });
            i++;
        }
    }
}
