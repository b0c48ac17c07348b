/*
 * Stops horses from getting armor. One handler cancels right-clicking a horse while holding iron,
 * gold or diamond horse armor. The other cancels any click in an open horse inventory that
 * involves such armor. Both tell the player why with the same message.
 */
package eu.ixlalio.uhc.events.entity.specs;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;

import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.inventory.ItemStack;

public class HorseArmorEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onPlayerInteract(PlayerInteractEntityEvent e) {

        if(e.getPlayer() == null || e.getRightClicked() == null)
            return;

        if(!(e.getRightClicked() instanceof Horse))
            return;

        Player p = e.getPlayer();
        if(p.getItemInHand() == null)
            return;

        // Only these three armor types are caught; right-clicking a horse with anything else, such
        // as a saddle, goes through.
        if(p.getItemInHand().getType() == Material.IRON_BARDING
                || p.getItemInHand().getType() == Material.DIAMOND_BARDING
                || p.getItemInHand().getType() == Material.GOLD_BARDING) {

            e.setCancelled(true);
            MEnum.EVENTS_NO_HORSE_ARMOR.sendTo(p);
        }
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onInventoryClick(InventoryClickEvent e) {
        if(e.getWhoClicked() == null || e.getInventory() == null)
            return;

        if(!(e.getInventory() instanceof HorseInventory))
            return;

        Player p = (Player) e.getWhoClicked();
        ItemStack item = e.getCurrentItem();
        // A number-key click swaps the clicked slot with a hotbar slot, so the hotbar item is the
        // one that may enter the horse inventory. For example, pressing 1 over the empty armor
        // slot with iron armor in hotbar slot 0 makes item that armor, and the click is cancelled.
        ItemStack hotbarItem = e.getClick() == ClickType.NUMBER_KEY ? p.getInventory().getItem(e.getHotbarButton()) : null;
        if(hotbarItem != null && (hotbarItem.getType() == Material.IRON_BARDING || hotbarItem.getType() == Material.DIAMOND_BARDING || hotbarItem.getType() == Material.GOLD_BARDING))
            item = hotbarItem;
        if(item == null)
            return;

        if(item.getType() != Material.IRON_BARDING && item.getType() != Material.DIAMOND_BARDING && item.getType() != Material.GOLD_BARDING)
            return;

        e.setCancelled(true);
        MEnum.EVENTS_NO_HORSE_ARMOR.sendTo(p);
    }

}
