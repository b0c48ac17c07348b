// Replaces the maker's library (eu.ixlalio.utils.inventory.AnvilGUI): an anvil whose renamed output hands the typed text to a handler.
package eu.ixlalio.utils.inventory;

import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Opens an anvil for a player with the items given by setSlot. The text the player types is the
 * display name of the output item; a click in the anvil is cancelled and handed to the handler
 * with that text (for the output slot) or the clicked item's name.
 */
public class AnvilGUI {

    private static final Map<Inventory, AnvilGUI> OPEN = new IdentityHashMap<>();

    private final Player player;
    private final AnvilClickEventHandler handler;
    private final Map<AnvilSlot, ItemStack> items = new EnumMap<>(AnvilSlot.class);
    private Inventory inventory;

    public AnvilGUI(Player player, AnvilClickEventHandler handler) {
        this.player = player;
        this.handler = handler;
    }

    public void setSlot(AnvilSlot slot, ItemStack item) {
        items.put(slot, item);
    }

    public void open() {
        inventory = Bukkit.createInventory(null, InventoryType.ANVIL, "Repair & Name");
        for (Map.Entry<AnvilSlot, ItemStack> entry : items.entrySet()) {
            inventory.setItem(entry.getKey().getSlot(), entry.getValue());
        }
        synchronized (OPEN) {
            OPEN.put(inventory, this);
        }
        MenuListener.ensureRegistered();
        player.openInventory(inventory);
    }

    /** Unregisters the anvil and empties it, so nothing is left to take. */
    public void destroy() {
        synchronized (OPEN) {
            OPEN.remove(inventory);
        }
        if (inventory != null) {
            inventory.clear();
        }
    }

    static AnvilGUI getGui(Inventory inventory) {
        synchronized (OPEN) {
            return OPEN.get(inventory);
        }
    }

    void onClick(InventoryClickEvent e) {
        e.setCancelled(true);
        AnvilSlot slot = AnvilSlot.bySlot(e.getRawSlot());
        if (slot == null) {
            return;
        }
        String name = getName(inventory.getItem(slot.getSlot()));
        if (name == null) {
            name = getName(inventory.getItem(AnvilSlot.INPUT_LEFT.getSlot()));
        }
        AnvilClickEvent event = new AnvilClickEvent(slot, name == null ? "" : name);
        handler.onAnvilClick(event);
        if (event.getWillClose()) {
            player.closeInventory();
        }
        if (event.getWillDestroy()) {
            destroy();
        }
    }

    private static String getName(ItemStack stack) {
        if (stack == null || !stack.hasItemMeta()) {
            return null;
        }
        ItemMeta meta = stack.getItemMeta();
        return meta.hasDisplayName() ? meta.getDisplayName() : null;
    }

    public interface AnvilClickEventHandler {
        void onAnvilClick(AnvilClickEvent event);
    }

    public enum AnvilSlot {
        INPUT_LEFT(0), INPUT_RIGHT(1), OUTPUT(2);

        private final int slot;

        AnvilSlot(int slot) {
            this.slot = slot;
        }

        public int getSlot() {
            return slot;
        }

        public static AnvilSlot bySlot(int slot) {
            for (AnvilSlot anvilSlot : values()) {
                if (anvilSlot.slot == slot) {
                    return anvilSlot;
                }
            }
            return null;
        }
    }

    public static class AnvilClickEvent {

        private final AnvilSlot slot;
        private final String name;
        private boolean close = true;
        private boolean destroy = true;

        public AnvilClickEvent(AnvilSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public AnvilSlot getSlot() {
            return slot;
        }

        /** The text typed by the player (the output item's name). */
        public String getName() {
            return name;
        }

        public boolean getWillClose() {
            return close;
        }

        public void setWillClose(boolean close) {
            this.close = close;
        }

        public boolean getWillDestroy() {
            return destroy;
        }

        public void setWillDestroy(boolean destroy) {
            this.destroy = destroy;
        }
    }
}
