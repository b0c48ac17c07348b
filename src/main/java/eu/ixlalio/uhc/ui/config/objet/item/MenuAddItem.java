/*
 * Lets a player shape an ItemStack (display name, stack size, lore lines) before adding it to a
 * settings list. Each text edit goes through an AnvilGUI prompt whose result-slot click updates
 * the item field and then calls openMenu(). Slot 4 shows that field as it is when setupMenu runs.
 * Confirm hands the field to value.getSettings().addItemStack and opens MenuInventaires. Cancel
 * opens MenuInventaires without storing anything.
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

public class MenuAddItem extends CustomInventory {

    /**
     * Used only by the confirm button, to reach the settings that store the item.
     */
    private Values value;
    /**
     * Stack being edited. The rename and lore buttons replace this reference with a rebuilt stack,
     * while the quantity button mutates the stack it currently points to.
     */
    private ItemStack item;

    public MenuAddItem(ScorpionPlayer player, Values value, ItemStack item) {
        super(player, "Ajouter un objet", 5, 1);
        this.value = value;
        this.item = item;
    }

    @Override
    public void setupMenu() {
        // The pane fills rows 1, 2, 4 and 5 before any button is added. Row 3 is left free for the
        // lore and enchantment buttons at slots 18, 20 and 22.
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
                        // Typed text is committed only from the result slot, which also marks the
                        // anvil for destruction. Any other anvil slot sets both flags to false.
                        if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
                            event.setWillClose(false);
                            event.setWillDestroy(true);
                            String nom = event.getName();
                            // Converts '&' to the '§' colour prefix, so "&aEpée" is stored as
                            // "§aEpée" and displays in green.
                            nom = nom.replace('&', '§');

                            // The name goes onto a wrapper built from the current stack, and the
                            // field takes the rebuilt stack.
                            Item newItem = new Item(MenuAddItem.this.item);
                            newItem.setName(nom);
                            MenuAddItem.this.item = newItem.toItemStack();
                            openMenu();
                        } else {
                            event.setWillClose(false);
                            event.setWillDestroy(false);
                        }
                    }
                });
                // The name-tag button is placed in the anvil's left input so there is an item to
                // rename.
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
                            // Text that is not an integer, such as "dix", sends NOT_NUMBER and
                            // reopens the menu unchanged; "32" sets the amount to 32.
                            if (!MathUtil.isInt(name)) {
                                MEnum.NOT_NUMBER.sendTo(player);
                                openMenu();
                                return;
                            }
                            // Unlike the other edits, this calls setAmount directly on the field's
                            // stack rather than rebuilding it.
                            MenuAddItem.this.item.setAmount(Integer.parseInt(name));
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

                            Item newItem = new Item(MenuAddItem.this.item);
                            // The new line is appended to the current lore, or to a fresh list
                            // when the item has none: ["x"] plus "&7y" gives ["x", "§7y"].
                            List lore = newItem.getLore() != null ? newItem.getLore() : new ArrayList();
                            lore.add(nom);
                            newItem.setLore(lore);
                            MenuAddItem.this.item = newItem.toItemStack();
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
                Item newItem = new Item(MenuAddItem.this.item);
                // With exactly one line, the lore becomes an empty list. Otherwise subList drops
                // the last line, so four lines keep the first three. An item without lore is
                // rebuilt with its lore unchanged.
                if (newItem.getLore() != null)
                    newItem.setLore(newItem.getLore().size() == 1 ? new ArrayList() :
                            newItem.getLore().subList(0, newItem.getLore().size() - 1));
                MenuAddItem.this.item = newItem.toItemStack();
                openMenu();
            }
        });
        Item enchant = new Item(Material.ENCHANTED_BOOK, ChatColor.GOLD + "Ajouter un enchantement");
        addActionItem(new ActionItem(22, enchant.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // The item is not changed; the button only sends the coming-soon message.
                MEnum.COMING_SOON.sendTo(player);
            }
        });
        Item annuler = new Item(Material.REDSTONE, ChatColor.RED + "Annuler");
        addActionItem(new ActionItem(39, annuler.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // Returns to the inventory list without storing anything, dropping all edits made
                // here.
                new MenuInventaires(player).openMenu();
            }
        });
        Item confirmer = new Item(Material.SLIME_BALL, ChatColor.GREEN + "Confirmer");
        addActionItem(new ActionItem(41, confirmer.toItemStack()) {
            @Override
            public void onClick(InventoryClickEvent e) {
                // Stores the stack with every change made so far for this player, then goes back
                // to the inventory list.
                value.getSettings().addItemStack(player, MenuAddItem.this.item);
                new MenuInventaires(player).openMenu();
            }
        });
    }
}
