// Replaces the maker's library: its own listener, which turns Bukkit events into the library's events (join, quit, armour change).
package eu.ixlalio.listeners;

import eu.ixlalio.listeners.custom.ScorpionJoinEvent;
import eu.ixlalio.listeners.custom.ScorpionQuitEvent;
import eu.ixlalio.utils.item.armor.ArmorEquipEvent;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

/**
 * Registered once, for the plugin of the first EventManager.registerEvent call, and again (for
 * the plugin then registering) once that registration is gone, e.g. after the plugin is disabled.
 */
public class LibraryListener implements Listener {

    private static Plugin owner;
    private static LibraryListener instance;

    static synchronized void ensureRegistered(Plugin plugin) {
        if (getOwner() != null) {
            return;
        }
        LibraryListener listener = new LibraryListener();
        Bukkit.getPluginManager().registerEvents(listener, plugin);
        owner = plugin;
        instance = listener;
    }

    /** The plugin the library's listener (and tasks) run for, or null when it is not registered. */
    public static synchronized Plugin getOwner() {
        if (owner == null || !owner.isEnabled()) {
            return null;
        }
        for (RegisteredListener registered : HandlerList.getRegisteredListeners(owner)) {
            if (registered.getListener() == instance) {
                return owner;
            }
        }
        return null;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onJoin(PlayerJoinEvent e) {
        Bukkit.getPluginManager().callEvent(new ScorpionJoinEvent(ScorpionPlayer.getScorpionPlayer(e.getPlayer()), e));
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onQuit(PlayerQuitEvent e) {
        Bukkit.getPluginManager().callEvent(new ScorpionQuitEvent(ScorpionPlayer.getScorpionPlayer(e.getPlayer()), e));
    }

    /** Armour put on or taken off by a click in an armour slot, or put on by a shift-click. */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.LOWEST)
    public void onInventoryClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player)) {
            return;
        }
        Player player = (Player) e.getWhoClicked();
        ItemStack current = e.getCurrentItem();
        if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
            ItemStack newPiece = e.isShiftClick() ? null : e.getCursor();
            if (isEmpty(current) && isEmpty(newPiece)) {
                return;
            }
            if (fire(player, current, newPiece)) {
                e.setCancelled(true);
            }
        } else if (e.isShiftClick() && e.getView().getType() == InventoryType.CRAFTING) {
            int slot = armorSlot(current);
            if (slot >= 0 && isEmpty(player.getInventory().getArmorContents()[slot]) && fire(player, null, current)) {
                e.setCancelled(true);
            }
        }
    }

    /** Armour put on by right-clicking with it in hand while that slot is empty. */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onInteract(PlayerInteractEvent e) {
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        ItemStack item = e.getItem();
        int slot = armorSlot(item);
        if (slot < 0) {
            return;
        }
        PlayerInventory inventory = e.getPlayer().getInventory();
        if (isEmpty(inventory.getArmorContents()[slot]) && fire(e.getPlayer(), null, item)) {
            e.setCancelled(true);
        }
    }

    /** Fires an ArmorEquipEvent; true when it was cancelled. */
    private static boolean fire(Player player, ItemStack oldPiece, ItemStack newPiece) {
        ArmorEquipEvent event = new ArmorEquipEvent(player, oldPiece, newPiece);
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private static boolean isEmpty(ItemStack item) {
        return item == null || item.getType() == null || item.getType().name().equals("AIR");
    }

    /** Index in PlayerInventory.getArmorContents() (boots 0 .. helmet 3), or -1 if not armour. */
    private static int armorSlot(ItemStack item) {
        if (isEmpty(item)) {
            return -1;
        }
        String name = item.getType().name();
        if (name.endsWith("_BOOTS")) {
            return 0;
        }
        if (name.endsWith("_LEGGINGS")) {
            return 1;
        }
        if (name.endsWith("_CHESTPLATE")) {
            return 2;
        }
        if (name.endsWith("_HELMET")) {
            return 3;
        }
        return -1;
    }
}
