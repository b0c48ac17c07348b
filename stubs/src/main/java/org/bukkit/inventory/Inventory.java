// Stand-in for the Bukkit 1.8.8 API type org.bukkit.inventory.Inventory: slots kept in memory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public class Inventory implements Iterable<ItemStack> {

    protected final ItemStack[] items;
    private final InventoryHolder holder;
    private final InventoryType type;
    private final String title;
    private final List<HumanEntity> viewers = new ArrayList<>();
    /**
     * Fixed at 64 in this stub, which has no setMaxStackSize; in Bukkit that setter changes the
     * cap used when adding items.
     */
    private final int maxStack = 64;

    public Inventory(InventoryHolder holder, int size, String title) {
        this(holder, InventoryType.CHEST, size, title);
    }

    public Inventory(InventoryHolder holder, InventoryType type, String title) {
        this(holder, type, type.getDefaultSize(), title);
    }

    /** Used by the kinds of inventory whose slot count differs from what getSize() reports. */
    protected Inventory(InventoryHolder holder, InventoryType type, int slots, String title) {
        if (slots < 0) {
            throw new IllegalArgumentException("Size must be positive");
        }
        this.holder = holder;
        this.type = type;
        this.items = new ItemStack[slots];
        this.title = title == null ? type.getDefaultTitle() : title;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public InventoryType getType() {
        return type;
    }

    /** The live list of the entities viewing this inventory (an opened view adds its player here). */
    public List<HumanEntity> getViewers() {
        return viewers;
    }

    public ItemStack getItem(int index) {
        ItemStack item = items[index];
        return item == null || item.getType() == Material.AIR ? null : item;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[getSize()];
        for (int i = 0; i < contents.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    public boolean contains(Material material) {
        return first(material) >= 0;
    }

    public boolean contains(ItemStack item) {
        return first(item) >= 0;
    }

    public boolean contains(Material material, int amount) {
        int total = 0;
        for (ItemStack i : getContents()) {
            if (i != null && i.getType() == material) {
                total += i.getAmount();
            }
        }
        return total >= amount;
    }

    /** True if the inventory holds at least amount items similar to item, over all stacks. */
    public boolean containsAtLeast(ItemStack item, int amount) {
        if (item == null) {
            return false;
        }
        if (amount <= 0) {
            return true;
        }
        for (ItemStack i : getContents()) {
            if (item.isSimilar(i) && (amount -= i.getAmount()) <= 0) {
                return true;
            }
        }
        return false;
    }

    public int first(Material material) {
        ItemStack[] contents = getContents();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null && contents[i].getType() == material) {
                return i;
            }
        }
        return -1;
    }

    public int first(ItemStack item) {
        if (item == null) {
            return -1;
        }
        ItemStack[] contents = getContents();
        for (int i = 0; i < contents.length; i++) {
            if (item.equals(contents[i])) {
                return i;
            }
        }
        return -1;
    }

    public int firstEmpty() {
        ItemStack[] contents = getContents();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] == null) {
                return i;
            }
        }
        return -1;
    }

    private int firstPartial(ItemStack item) {
        ItemStack[] contents = getContents();
        for (int i = 0; i < contents.length; i++) {
            ItemStack c = contents[i];
            if (c != null && c.getAmount() < Math.min(c.getMaxStackSize(), maxStack) && c.isSimilar(item)) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the items, filling partial stacks first; returns what did not fit, keyed by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toAdd.length; i++) {
            ItemStack item = toAdd[i];
            if (item == null) {
                throw new IllegalArgumentException("ItemStack cannot be null");
            }
            int remaining = item.getAmount();
            int stackMax = Math.min(item.getMaxStackSize(), maxStack);
            while (remaining > 0) {
                int slot = firstPartial(item);
                if (slot >= 0) {
                    ItemStack partial = getItem(slot);
                    int moved = Math.min(remaining, stackMax - partial.getAmount());
                    partial.setAmount(partial.getAmount() + moved);
                    remaining -= moved;
                    continue;
                }
                slot = firstEmpty();
                if (slot < 0) {
                    ItemStack rest = item.clone();
                    rest.setAmount(remaining);
                    leftover.put(i, rest);
                    break;
                }
                ItemStack placed = item.clone();
                placed.setAmount(Math.min(remaining, stackMax));
                setItem(slot, placed);
                remaining -= placed.getAmount();
            }
        }
        return leftover;
    }

    /** Removes as many of each item as given (matched with isSimilar); returns what could not be removed. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... toRemove) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toRemove.length; i++) {
            ItemStack item = toRemove[i];
            if (item == null) {
                throw new IllegalArgumentException("ItemStack cannot be null");
            }
            int remaining = item.getAmount();
            for (int slot = 0; slot < getSize() && remaining > 0; slot++) {
                ItemStack c = getItem(slot);
                if (c == null || !c.isSimilar(item)) {
                    continue;
                }
                if (c.getAmount() > remaining) {
                    c.setAmount(c.getAmount() - remaining);
                    remaining = 0;
                } else {
                    remaining -= c.getAmount();
                    clear(slot);
                }
            }
            if (remaining > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(remaining);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    public void clear(int index) {
        setItem(index, null);
    }

    public void clear() {
        for (int i = 0; i < getSize(); i++) {
            clear(i);
        }
    }

    @Override
    public Iterator<ItemStack> iterator() {
        return Arrays.asList(getContents()).iterator();
    }
}
