/*
 * Edits one Hologram in a three-row, one-category menu: its title and X, Y and Z through anvil
 * text prompts, its type by cycling, plus removing it. Each change is written to the Hologram
 * object and followed by resetHologram, then the menu is reopened so the button labels, read from
 * the hologram's current values in setupMenu, show the change. Removing the hologram leads back to
 * MenuConfigHolograms, which is also the return button's target.
 */
package eu.ixlalio.uhc.ui.admin.player.holograms;

import eu.ixlalio.uhc.manager.game.holograms.Hologram;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.world.MathUtil;
import eu.ixlalio.utils.inventory.AnvilGUI;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;

public class MenuCreateHologram extends CustomInventory
{
    /**
     * The object passed in is edited in place, so every button below reads and writes this same
     * hologram.
     */
    private Hologram hologram;
    
    public MenuCreateHologram(ScorpionPlayer sp, Hologram hologram)
    {
        super(sp, MEnum.MENU_ADMIN_CONFIG_HOLOGRAMS.getText(sp), 3, 1);
        this.hologram = hologram;
    }
    
    @Override
    public void setupMenu()
    {
        remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_ADMIN.getColor(), " ").toItemStack());
        
        // The list menu is constructed while this menu is set up, so its row and category counts
        // are read at that moment, not on click.
        addReturnItem(0, new MenuConfigHolograms(player), MEnum.RETURN_MENU.getText(player));
        
        Item changeName = new Item(Material.NAME_TAG, ChatColor.GOLD + "Title: " + ChatColor.GRAY + hologram.getTitle());
        addActionItem(new ActionItem(2, changeName.toItemStack())
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                // The prompt starts with the current title in its left input slot; only a click on
                // the output slot applies the text.
                AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler()
                {
                    @Override
                    public void onAnvilClick(AnvilGUI.AnvilClickEvent event)
                    {
                        if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT)
                        {
                            // The anvil is told not to close itself but to be destroyed; openMenu
                            // below then shows this editor again.
                            event.setWillClose(false);
                            event.setWillDestroy(true); // Destroy
                            // AnvilGui
                            String name = event.getName();

                            // The text is applied as typed, with no length or empty check, and
                            // resetHologram is called right after, as for every edit here.
                            hologram.setTitle(name);
                            hologram.resetHologram();
                            
                            openMenu();
                        } else
                        {
                            // Clicks on the input slots neither close nor destroy the anvil, so
                            // the player can keep editing the text.
                            event.setWillClose(false);
                            event.setWillDestroy(false);
                        }
                    }
                });
                gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(Material.NAME_TAG, hologram.getTitle()).toItemStack());
                gui.open();
            }
        });
        
        // The button shows the current type's material and name, with all item flags hidden.
        Item changeType = new Item(hologram.getType().getMaterial(), ChatColor.YELLOW + hologram.getType().getName());
        addActionItem(new ActionItem(4, changeType.toItemStackwithItemFlag(ItemFlag.values()))
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                // A left click steps to the next type; any other click, such as a right or middle
                // click, steps to the previous one.
                if (e.isLeftClick())
                {
                    hologram.setType(hologram.getType().getNextHologramType());
                } else
                {
                    hologram.setType(hologram.getType().getPreviousHologramType());
                }
                hologram.resetHologram();
                
                openMenu();
            }
        });
        
        Item removeHologram = new Item(Material.REDSTONE, MEnum.REMOVE_HOLOGRAM.getText(player));
        addActionItem(new ActionItem(6, removeHologram.toItemStack())
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                // The list menu is built only after removeHologram returns, so it reads the
                // holograms as they are after removal.
                hologram.removeHologram();
                new MenuConfigHolograms(player).openMenu();
            }
        });
        
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));
        
        // Each coordinate button is a stone item with its own data value (1, 3 or 5), named with
        // the current value.
        Item changeX = new Item(Material.STONE, 1, ChatColor.YELLOW + "X: " + ChatColor.AQUA + hologram.getX());
        addActionItem(new ActionItem(18, changeX.toItemStack())
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler()
                {
                    @Override
                    public void onAnvilClick(AnvilGUI.AnvilClickEvent event)
                    {
                        if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT)
                        {
                            event.setWillClose(false);
                            event.setWillDestroy(true); // Destroy
                            // AnvilGui
                            String name = event.getName();

                            // Checked first so that only text MathUtil accepts as a double reaches
                            // Double.parseDouble. Other text only sends a message; the coordinate
                            // stays unchanged and this editor is reopened.
                            if (!MathUtil.isDouble(name))
                            {
                                MEnum.NOT_NUMBER.sendTo(player);
                                openMenu();
                                return;
                            }

                            // The parsed value replaces the old X outright; no range is enforced,
                            // so any value MathUtil accepts is stored.
                            hologram.setX(Double.parseDouble(name));
                            hologram.resetHologram();
                            
                            openMenu();
                        } else
                        {
                            event.setWillClose(false);
                            event.setWillDestroy(false);
                        }
                    }
                });
                // The prompt is pre-filled with the value as text: an X of 100 appears as "100.0",
                // 12.5 as "12.5".
                gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(Material.STONE, 1, hologram.getX() + "").toItemStack());
                gui.open();
            }
        });
        
        Item changeY = new Item(Material.STONE, 3, ChatColor.YELLOW + "Y: " + ChatColor.AQUA  + hologram.getY());
        addActionItem(new ActionItem(20, changeY.toItemStack())
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler()
                {
                    @Override
                    public void onAnvilClick(AnvilGUI.AnvilClickEvent event)
                    {
                        if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT)
                        {
                            event.setWillClose(false);
                            event.setWillDestroy(true); // Destroy
                            // AnvilGui
                            String name = event.getName();

                            // Same gate as for X: text MathUtil rejects leaves Y unchanged, sends
                            // NOT_NUMBER and reopens the editor.
                            if (!MathUtil.isDouble(name))
                            {
                                MEnum.NOT_NUMBER.sendTo(player);
                                openMenu();
                                return;
                            }

                            // The new Y replaces the old one and resetHologram follows, as for X.
                            hologram.setY(Double.parseDouble(name));
                            hologram.resetHologram();
                            
                            openMenu();
                        } else
                        {
                            event.setWillClose(false);
                            event.setWillDestroy(false);
                        }
                    }
                });
                // Pre-filled like the X prompt, with the Y value as text on the same stone data
                // value as the Y button.
                gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(Material.STONE, 3, hologram.getY() + "").toItemStack());
                gui.open();
            }
        });
        
        Item changeZ = new Item(Material.STONE, 5, ChatColor.YELLOW + "Z: " + ChatColor.AQUA + hologram.getZ());
        addActionItem(new ActionItem(22, changeZ.toItemStack())
        {
            @Override
            public void onClick(InventoryClickEvent e)
            {
                AnvilGUI gui = new AnvilGUI(player.getPlayer(), new AnvilGUI.AnvilClickEventHandler()
                {
                    @Override
                    public void onAnvilClick(AnvilGUI.AnvilClickEvent event)
                    {
                        if (event.getSlot() == AnvilGUI.AnvilSlot.OUTPUT)
                        {
                            event.setWillClose(false);
                            event.setWillDestroy(true); // Destroy
                            // AnvilGui
                            String name = event.getName();

                            // Same gate again, here for Z; only text MathUtil accepts reaches
                            // Double.parseDouble.
                            if (!MathUtil.isDouble(name))
                            {
                                MEnum.NOT_NUMBER.sendTo(player);
                                openMenu();
                                return;
                            }

                            hologram.setZ(Double.parseDouble(name));
                            hologram.resetHologram();
                            
                            openMenu();
                        } else
                        {
                            event.setWillClose(false);
                            event.setWillDestroy(false);
                        }
                    }
                });
                // Pre-filled with the Z value as text, so confirming the prompt unchanged submits
                // the current value.
                gui.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, new Item(Material.STONE, 5, hologram.getZ() + "").toItemStack());
                gui.open();
            }
        });
    }
}
