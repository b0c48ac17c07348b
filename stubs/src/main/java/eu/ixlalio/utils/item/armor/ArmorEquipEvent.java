// Replaces the maker's library (eu.ixlalio.utils.item.armor.ArmorEquipEvent): fired by the library's listener when a player's armour piece changes.
package eu.ixlalio.utils.item.armor;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/** Cancelling it cancels the click or interaction that would change the piece. */
public class ArmorEquipEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private final Player player;
    private final ItemStack oldArmorPiece;
    private final ItemStack newArmorPiece;
    private boolean cancelled;

    public ArmorEquipEvent(Player player, ItemStack oldArmorPiece, ItemStack newArmorPiece) {
        this.player = player;
        this.oldArmorPiece = oldArmorPiece;
        this.newArmorPiece = newArmorPiece;
    }

    public Player getPlayer() {
        return player;
    }

    /** The piece taken off; null or AIR when the slot was empty. */
    public ItemStack getOldArmorPiece() {
        return oldArmorPiece;
    }

    /** The piece put on; null or AIR when the slot is emptied. */
    public ItemStack getNewArmorPiece() {
        return newArmorPiece;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
