// Replaces the maker's library (eu.ixlalio.utils.inventory.CustomInventory): a paged chest menu built by setupMenu on each opening.
package eu.ixlalio.utils.inventory;

import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

/**
 * A menu of {@code lines} rows shown to one player. Items belong to one category (page) or to
 * all of them; only the items of the current page ({@code actual_categorie}, from 1) and those of
 * all pages are shown, a later item in the same slot winning. Every click in an open menu is
 * cancelled and handed to the clicked ActionItem by {@link MenuListener}.
 */
public abstract class CustomInventory {

    /** Open menu inventories, so the listener finds the menu of a clicked inventory. */
    private static final Map<Inventory, CustomInventory> OPEN = new IdentityHashMap<>();

    protected ScorpionPlayer player;
    protected int actual_categorie = 1;
    protected int lines;

    private final String title;
    private final int categories;
    private final List<StaticItem> items = new ArrayList<>();
    private Inventory inventory;

    public CustomInventory(ScorpionPlayer player, String title, int lines, int categories) {
        this.player = player;
        // Minecraft 1.8 inventory titles hold at most 32 characters.
        this.title = title == null ? "" : (title.length() > 32 ? title.substring(0, 32) : title);
        this.lines = lines;
        this.categories = categories;
    }

    /** Adds the items; run on each openMenu. */
    public abstract void setupMenu();

    public ScorpionPlayer getScorpionPlayer() {
        return player;
    }

    /**
     * Rebuilds the items with setupMenu and shows the current page to the player. When the player
     * already looks at this menu with the same size, its contents are replaced in place.
     */
    public void openMenu() {
        items.clear();
        setupMenu();
        Player p = player.getPlayer();
        if (p == null) {
            return;
        }
        int rows = Math.max(1, Math.min(6, lines));
        InventoryView view = p.getOpenInventory();
        boolean reuse = inventory != null && inventory.getSize() == rows * 9 && view != null
                && view.getTopInventory() == inventory && getMenu(inventory) == this;
        if (!reuse) {
            inventory = Bukkit.createInventory(null, rows * 9, title);
        }
        inventory.clear();
        for (StaticItem item : items) {
            if (isShown(item) && item.getSlot() >= 0 && item.getSlot() < inventory.getSize()) {
                inventory.setItem(item.getSlot(), item.getItemStack());
            }
        }
        synchronized (OPEN) {
            OPEN.put(inventory, this);
        }
        MenuListener.ensureRegistered();
        if (!reuse) {
            p.openInventory(inventory);
        }
    }

    /** Rebuilds and reopens every open menu of the same class (each for its own player). */
    public void openMenuAll() {
        List<CustomInventory> menus = new ArrayList<>();
        synchronized (OPEN) {
            for (CustomInventory menu : OPEN.values()) {
                if (menu != this && menu.getClass() == getClass() && !menus.contains(menu)) {
                    menus.add(menu);
                }
            }
        }
        for (CustomInventory menu : menus) {
            menu.openMenu();
        }
        openMenu();
    }

    public void setActualCategorie(int categorie) {
        this.actual_categorie = categorie;
    }

    public int getPreviousCategorie() {
        return Math.max(1, actual_categorie - 1);
    }

    public int getNextCategorie() {
        return Math.max(1, Math.min(Math.max(1, categories), actual_categorie + 1));
    }

    // ---- filling ----

    public void remplirInventory(ItemStack stack) {
        for (int slot = 0; slot < lines * 9; slot++) {
            addItem(new StaticItem(slot, stack));
        }
    }

    /** Fills row {@code line} (1 = slots 0 to 8). */
    public void remplirLignesInventory(ItemStack stack, int line) {
        for (int slot = (line - 1) * 9; slot < line * 9; slot++) {
            addItem(new StaticItem(slot, stack));
        }
    }

    /** Fills the border: first and last rows, first and last columns. */
    public void remplirCornerInventory(ItemStack stack) {
        for (int slot = 0; slot < lines * 9; slot++) {
            int row = slot / 9;
            int column = slot % 9;
            if (row == 0 || row == lines - 1 || column == 0 || column == 8) {
                addItem(new StaticItem(slot, stack));
            }
        }
    }

    // ---- items ----

    public void addItem(StaticItem item) {
        items.add(item);
    }

    public void addActionItem(ActionItem item) {
        items.add(item);
    }

    public void addMenuItem(int slot, CustomInventory target, Material material, String name, String lore) {
        Item item = new Item(material, name);
        item.setLore(lore);
        addOpenItem(slot, target, item.toItemStackwithItemFlag(ItemFlag.values()));
    }

    public void addMenuItem(int slot, CustomInventory target, ItemStack stack, String lore) {
        Item item = new Item(stack.clone());
        item.setLore(lore);
        addOpenItem(slot, target, item.toItemStackwithItemFlag(ItemFlag.values()));
    }

    public void addReturnItem(int slot, CustomInventory target) {
        addReturnItem(slot, target, ChatColor.YELLOW + "Return");
    }

    public void addReturnItem(int slot, CustomInventory target, String name) {
        addOpenItem(slot, target, new Item(Material.ARROW, name).toItemStack());
    }

    public void addCloseItem(int slot) {
        addCloseItem(slot, ChatColor.RED + "Close");
    }

    public void addCloseItem(int slot, String name) {
        addActionItem(new ActionItem(slot, new Item(Material.BARRIER, name).toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                Player p = player.getPlayer();
                if (p != null) {
                    p.closeInventory();
                }
            }
        });
    }

    /** Page switcher: left click shows the next page, right click the previous one. */
    public void addPageItem(int slot, String next, String previous) {
        Item item = new Item(Material.PAPER,
                ChatColor.YELLOW + "Page " + actual_categorie + "/" + Math.max(1, categories));
        item.setLore(next, previous);
        addActionItem(new ActionItem(slot, item.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                setActualCategorie(e.isRightClick() ? getPreviousCategorie() : getNextCategorie());
                openMenu();
            }
        });
    }

    /** Tab of page {@code categorie}, shown on every page. */
    public void addCategorieItem(int categorie, int slot, Item item) {
        addTab(0, true, categorie, slot, 0, item.toItemStackwithItemFlag(ItemFlag.values()));
    }

    public void addCategorieItem(int categorie, int slot, Item item, String selected, String selection) {
        addTab(0, true, categorie, slot, 0, tabStack(item, actual_categorie == categorie, selected, selection));
    }

    /** Tab of page {@code categorie}, shown only on page {@code mainCategorie}. */
    public void addSpecialCategorieItem(int categorie, int slot, int mainCategorie, Item item, String selected,
            String selection) {
        addTab(mainCategorie, false, categorie, slot, 0,
                tabStack(item, actual_categorie == categorie, selected, selection));
    }

    /** Tab of page {@code categorie} that also resizes the menu to {@code size} rows. */
    public void addCategorieItemWithSize(int categorie, int slot, int size, Item item, String selected,
            String selection) {
        addTab(0, true, categorie, slot, size, tabStack(item, actual_categorie == categorie, selected, selection));
    }

    /**
     * Tab over several pages: a click from another page goes to the first of them (with
     * {@code size} rows); on one of them, left click goes to the next one and right click to the
     * previous one.
     */
    public void addPageCategorieItemWithSize(List<Integer> categories, int slot, int size, Item item, String selected,
            String selection, String next, String previous) {
        final List<Integer> pages = new ArrayList<>(categories);
        final int index = pages.indexOf(actual_categorie);
        Item copy = new Item(item.toItemStack());
        List<String> lore = copy.getLore() == null ? new ArrayList<String>() : copy.getLore();
        lore.add("");
        if (index >= 0) {
            lore.add(selected);
            lore.add(ChatColor.GRAY + "Page " + (index + 1) + "/" + pages.size());
            lore.add(next);
            lore.add(previous);
            copy.addUnSafeEnchantement(Enchantment.DURABILITY, 1);
        } else {
            lore.add(selection);
        }
        copy.setLore(lore);
        addActionItem(new ActionItem(slot, copy.toItemStackwithItemFlag(ItemFlag.values())) {
            @Override
            public void onClick(InventoryClickEvent e) {
                if (pages.isEmpty()) {
                    return;
                }
                int target;
                if (index < 0) {
                    target = 0;
                } else if (e.isRightClick()) {
                    target = Math.max(0, index - 1);
                } else {
                    target = Math.min(pages.size() - 1, index + 1);
                }
                lines = size;
                setActualCategorie(pages.get(target));
                openMenu();
            }
        });
    }

    private ItemStack tabStack(Item item, boolean isSelected, String selected, String selection) {
        Item copy = new Item(item.toItemStack());
        List<String> lore = copy.getLore() == null ? new ArrayList<String>() : copy.getLore();
        lore.add("");
        lore.add(isSelected ? selected : selection);
        copy.setLore(lore);
        if (isSelected) {
            copy.addUnSafeEnchantement(Enchantment.DURABILITY, 1);
        }
        return copy.toItemStackwithItemFlag(ItemFlag.values());
    }

    private void addTab(int shownOn, boolean all, final int categorie, int slot, final int size, ItemStack stack) {
        addActionItem(new ActionItem(shownOn, all, slot, stack) {
            @Override
            public void onClick(InventoryClickEvent e) {
                if (size > 0) {
                    lines = size;
                } else if (actual_categorie == categorie) {
                    return;
                }
                setActualCategorie(categorie);
                openMenu();
            }
        });
    }

    private void addOpenItem(int slot, final CustomInventory target, ItemStack stack) {
        addActionItem(new ActionItem(slot, stack) {
            @Override
            public void onClick(InventoryClickEvent e) {
                target.openMenu();
            }
        });
    }

    private boolean isShown(StaticItem item) {
        return item.isAllCategories() || item.getCategorie() == actual_categorie;
    }

    // ---- used by MenuListener ----

    static CustomInventory getMenu(Inventory inventory) {
        synchronized (OPEN) {
            return OPEN.get(inventory);
        }
    }

    static void closed(Inventory inventory) {
        synchronized (OPEN) {
            OPEN.remove(inventory);
        }
    }

    /** Forgets the menus of a player who left. */
    static void quit(UUID uuid) {
        synchronized (OPEN) {
            OPEN.values().removeIf(menu -> uuid.equals(menu.player.getUUID()));
        }
    }

    /** The item shown in the slot of the current page (the last one added wins), or null. */
    StaticItem getShownItem(int slot) {
        StaticItem shown = null;
        for (StaticItem item : items) {
            if (item.getSlot() == slot && isShown(item)) {
                shown = item;
            }
        }
        return shown;
    }
}
