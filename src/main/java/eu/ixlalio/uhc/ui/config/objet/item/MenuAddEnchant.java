/*
 * Builds a menu where a player edits a working ItemStack before it is added to a settings list.
 * The name, amount and lore buttons each open an AnvilGUI text prompt, and a click on its result
 * slot changes the item field and calls openMenu(). Slot 4 previews the item field as it stands
 * when setupMenu runs. Confirm passes the item to value.getSettings().addItemStack and returns to
 * MenuInventaires. Cancel returns there without storing anything, so edits exist only in this
 * instance.
 */
package eu.ixlalio.uhc.ui.config.objet.item;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.ui.config.objet.MenuInventaires;
import eu.ixlalio.uhc.util.world.MathUtil;
import eu.ixlalio.utils.inventory.AnvilGUI;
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
import org.bukkit.inventory.ItemStack;

public class MenuAddEnchant extends CustomInventory {

    /**
     * Read only on confirm, to reach the settings that receive the finished item.
     */
    private Values value;
    /**
     * Working stack that every button edits. Name and lore edits point this field at a rebuilt
     * stack, while the amount edit calls setAmount on whichever stack it holds at that moment.
     */
    private ItemStack item;

    public MenuAddEnchant(ScorpionPlayer player, Values value, ItemStack item) {
        super(player, "Ajouter un objet", 5, 1);
        this.value = value;
        this.item = item;
    }

    @Override
    public void setupMenu() {
        // Rows 1, 2, 4 and 5 are filled with the UI-coloured pane before any button is added. Row
        // 3 stays open for slots 18, 20 and 22.
        ItemStack glassPane = new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_CONFIG.getColor(), " ").toItemStack();
        remplirLignesInventory(glassPane, 1);
        remplirLignesInventory(glassPane, 2);
        remplirLignesInventory(glassPane, 4);
        remplirLignesInventory(glassPane, 5);

        addCloseItem(0, MEnum.CLOSE_MENU.getText(player));
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

        final Item name = new Item(Material.NAME_TAG, ChatColor.GOLD + "Modifier le nom");
        addActionItem(new ActionItem(2, name.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler() {
                    @Override
                    public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
                        // Only a click on the result slot commits the typed text and sets
                        // willDestroy to true; clicks on other anvil slots set both flags to
                        // false.
                        if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
                            event.setWillClose(false);
                            event.setWillDestroy(true);
                            String nom = event.getName();
                            // Converts '&' colour codes to the '§' form the client renders, so
                            // "&6Epée" becomes "§6Epée" and displays in gold.
                            nom = nom.replace('&', '§');

                            // The name is applied to an Item wrapper built from the current stack,
                            // and the field then takes the rebuilt stack so the next preview shows
                            // it.
                            Item newItem = new Item(MenuAddEnchant.this.item);
                            newItem.setName(nom);
                            MenuAddEnchant.this.item = newItem.toItemStack();
                            openMenu();
                        } else {
                            event.setWillClose(false);
                            event.setWillDestroy(false);
                        }
                    }
                });
                // Seeds the anvil's left input with the name-tag button, which gives the text
                // field an item to rename.
                gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, name.toItemStack());
                gui.open();
            }
        });
        addItem(new StaticItem(4, item));
        final Item amount = new Item(Material.GLOWSTONE, ChatColor.GOLD + "Modifier la quantité");
        addActionItem(new ActionItem(6, amount.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler() {
                    @Override
                    public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
                        if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
                            event.setWillClose(false);
                            event.setWillDestroy(true);
                            String name = event.getName();
                            // Non-integer text such as "ten" sends NOT_NUMBER and reopens the menu
                            // with the amount unchanged; "12" passes and sets the amount to 12.
                            if (!MathUtil.isInt(name)) {
                                MEnum.NOT_NUMBER.sendTo(player);
                                openMenu();
                                return;
                            }
                            MenuAddEnchant.this.item.setAmount(Integer.parseInt(name));
                            openMenu();
                        } else {
                            event.setWillClose(false);
                            event.setWillDestroy(false);
                        }
                    }
                });
                gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, amount.toItemStack());
                gui.open();
            }
        });
        final Item addDesc = new Item(Material.PAPER, ChatColor.GOLD + "Ajoutez une ligne de description");
        addActionItem(new ActionItem(18, addDesc.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler() {
                    @Override
                    public void onAnvilClick(AnvilGUI.AnvilClickEvent event) {
                        if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
                            event.setWillClose(false);
                            event.setWillDestroy(true);
                            String nom = event.getName();
                            nom = nom.replace('&', '§');

                            Item newItem = new Item(MenuAddEnchant.this.item);
                            // Appends to the existing lore, or to a new list when there is none:
                            // lore ["a"] with input "&7b" gives ["a", "§7b"].
                            List lore = newItem.getLore() != null ? newItem.getLore() : new ArrayList();
                            lore.add(nom);
                            newItem.setLore(lore);
                            MenuAddEnchant.this.item = newItem.toItemStack();
                            openMenu();
                        } else {
                            event.setWillClose(false);
                            event.setWillDestroy(false);
                        }
                    }
                });
                gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, addDesc.toItemStack());
                gui.open();
            }
        });
        Item removeDesc = new Item(Material.FLINT_AND_STEEL, ChatColor.GOLD + "Retirer une ligne de description");
        addActionItem(new ActionItem(20, removeDesc.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                Item newItem = new Item(MenuAddEnchant.this.item);
                // Drops the last lore line. With three lines, subList keeps the first two; with
                // one or zero lines the lore becomes an empty list; a stack with no lore is
                // rebuilt unchanged.
                if (newItem.getLore() != null)
                    newItem.setLore(newItem.getLore().size() <= 1 ? new ArrayList() :
                            newItem.getLore().subList(0, newItem.getLore().size() - 1));
                MenuAddEnchant.this.item = newItem.toItemStack();
                openMenu();
            }
        });
        Item enchant = new Item(Material.ENCHANTED_BOOK, ChatColor.GOLD + "Ajouter un enchantement");
        addActionItem(new ActionItem(22, enchant.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // Leaves the item untouched; the click only sends the coming-soon message.
                MEnum.COMING_SOON.sendTo(player);
            }
        });
        Item annuler = new Item(Material.REDSTONE, ChatColor.RED + "Annuler");
        addActionItem(new ActionItem(39, annuler.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // Leaves without calling addItemStack, so every edit made in this menu is
                // discarded.
                new MenuInventaires(player).openMenu();
            }
        });
        Item confirmer = new Item(Material.SLIME_BALL, ChatColor.GREEN + "Confirmer");
        addActionItem(new ActionItem(41, confirmer.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // Stores the working stack as it stands, including any amount change, then returns
                // to the inventory list.
                value.getSettings().addItemStack(player, MenuAddEnchant.this.item);
                new MenuInventaires(player).openMenu();
            }
        });
    }
}
