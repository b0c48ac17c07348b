// Stand-in for the Bukkit 1.8.8 API type org.bukkit.inventory.InventoryView: an open window (top + player's inventory) and its cursor.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class InventoryView {

    public static final int OUTSIDE = -999;

    private final Inventory top;
    private final Inventory bottom;
    private final HumanEntity player;
    private final InventoryType type;
    private ItemStack cursor;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player, InventoryType type) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
        this.type = type;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return bottom;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public InventoryType getType() {
        return type;
    }

    public String getTitle() {
        return top.getTitle();
    }

    public int countSlots() {
        return top.getSize() + bottom.getSize();
    }

    public void setItem(int slot, ItemStack item) {
        // OUTSIDE is ignored here, while Bukkit drops the item naturally at the player's location.
        if (slot == OUTSIDE) {
            return;
        }
        if (slot < top.getSize()) {
            top.setItem(convertSlot(slot), item);
        } else {
            bottom.setItem(convertSlot(slot), item);
        }
    }

    public ItemStack getItem(int slot) {
        if (slot == OUTSIDE) {
            return null;
        }
        if (slot < top.getSize()) {
            return top.getItem(convertSlot(slot));
        }
        return bottom.getItem(convertSlot(slot));
    }

    /**
     * Kept on this view only, whereas Bukkit reads and writes the player's item on cursor.
     */
    public void setCursor(ItemStack item) {
        this.cursor = item;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    /** Raw view slot to the slot of the inventory it falls in, as Bukkit 1.8.8 computes it. */
    public int convertSlot(int rawSlot) {
        int numInTop = top.getSize();
        if (rawSlot < numInTop) {
            return rawSlot;
        }
        int slot = rawSlot - numInTop;
        if (type == InventoryType.CRAFTING) {
            if (slot < 4) {
                return 39 - slot;
            }
            slot -= 4;
        }
        if (slot >= 27) {
            slot -= 27;
        } else {
            slot += 9;
        }
        return slot;
    }
}
