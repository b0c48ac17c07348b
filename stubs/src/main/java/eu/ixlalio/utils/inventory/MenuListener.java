// Replaces the maker's library: its listener that runs the clicks of CustomInventory menus and AnvilGUI anvils.
package eu.ixlalio.utils.inventory;

import eu.ixlalio.listeners.LibraryListener;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/**
 * Registered (once per plugin manager) when the first menu or anvil is opened, for the plugin the
 * library runs for (LibraryListener.getOwner(), i.e. the plugin of the first
 * EventManager.registerEvent call), else for the first enabled plugin; registered again after that
 * plugin is disabled or the server is replaced.
 */
public class MenuListener implements Listener {

    private static Plugin owner;
    private static PluginManager manager;

    static synchronized void ensureRegistered() {
        PluginManager pm = Bukkit.getPluginManager();
        if (owner != null && owner.isEnabled() && manager == pm) {
            return;
        }
        Plugin plugin = LibraryListener.getOwner();
        if (plugin == null) {
            for (Plugin p : pm.getPlugins()) {
                if (p.isEnabled()) {
                    plugin = p;
                    break;
                }
            }
        }
        if (plugin == null) {
            return;
        }
        pm.registerEvents(new MenuListener(), plugin);
        owner = plugin;
        manager = pm;
    }

    /** Every click while a menu is open is cancelled; a click on an ActionItem runs it. */
    @EventHandler(priority = EventPriority.LOW)
    public void onClick(InventoryClickEvent e) {
        Inventory top = e.getInventory();
        CustomInventory menu = CustomInventory.getMenu(top);
        if (menu != null) {
            e.setCancelled(true);
            int raw = e.getRawSlot();
            if (raw < 0 || raw >= top.getSize()) {
                return;
            }
            StaticItem item = menu.getShownItem(raw);
            if (item instanceof ActionItem) {
                ((ActionItem) item).onClick(e);
            }
            return;
        }
        AnvilGUI gui = AnvilGUI.getGui(top);
        if (gui != null) {
            gui.onClick(e);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onClose(InventoryCloseEvent e) {
        CustomInventory.closed(e.getInventory());
        AnvilGUI gui = AnvilGUI.getGui(e.getInventory());
        if (gui != null) {
            gui.destroy();
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(PlayerQuitEvent e) {
        CustomInventory.quit(e.getPlayer().getUniqueId());
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPluginDisable(PluginDisableEvent e) {
        synchronized (MenuListener.class) {
            if (e.getPlugin() == owner) {
                owner = null;
            }
        }
    }
}
