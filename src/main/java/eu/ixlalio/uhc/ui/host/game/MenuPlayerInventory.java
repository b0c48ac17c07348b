/*
 * Shows the host a target player's inventory in one of two modes, chosen by lastInventory. Saved
 * mode reads the snapshot held by target.getInventory(): it lists the recorded block coordinates
 * and offers a button that drops that stuff at the viewer's location. Live mode reads the player's
 * current health, food, level, potion effects and inventory, and offers a button that opens
 * MenuPlayerInventoryFull. Both modes put an info paper at slot 2, armour in slots 3 to 6 with
 * placeholders for empty pieces, and contents from slot 18.
 */
package eu.ixlalio.uhc.ui.host.game;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.inventory.item.ActionItem;
import eu.ixlalio.utils.inventory.item.StaticItem;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.objets.SymbolBank;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class MenuPlayerInventory extends CustomInventory {

    private UHCPlayer target;
    /**
     * True selects saved-snapshot mode. The flag is passed on to MenuPlayerInventoryFull so that
     * its return button rebuilds this menu in the same mode.
     */
    private boolean lastInventory;

    public MenuPlayerInventory(final ScorpionPlayer sp, UHCPlayer target, boolean lastInventory) {
        super(sp, MEnum.MENU_HOST_PLAYER_INV.getText(sp, target.getName()), 6, 1);
        this.target = target;
        this.lastInventory = lastInventory;
    }

    @Override
    public void setupMenu() {
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_HOST.getColor(), " ").toItemStack(), 1);
        remplirLignesInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_HOST.getColor(), " ").toItemStack(), 2);

        // Only slot 8 gets a close item, because slot 0 holds the mode's action button.
        addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

        Item infos = new Item(Material.PAPER, ChatColor.GOLD + target.getName());

        ArrayList<String> lore = new ArrayList<String>();

        lore.add(" ");

        if (lastInventory) {
            lore.add(ChatColor.GRAY + "Last location: ");

            // The location comes from the snapshot object, not from the target's current position.
            Location lastloc = target.getInventory().getLocation();

            lore.add(ChatColor.WHITE + " - " + ChatColor.GRAY + "X = " + ChatColor.AQUA + lastloc.getBlockX());
            lore.add(ChatColor.WHITE + " - " + ChatColor.GRAY + "Y = " + ChatColor.AQUA + lastloc.getBlockY());
            lore.add(ChatColor.WHITE + " - " + ChatColor.GRAY + "Z = " + ChatColor.AQUA + lastloc.getBlockZ());

        } else {
            // Health points are halved and rounded up to hearts: 7.0 health gives ceil(3.5) = 4,
            // and 20 max health gives 10.
            lore.add(ChatColor.GRAY + "Health: " + ChatColor.AQUA + (int) Math.ceil(target.getPlayer().getHealth() / 2) + " " + SymbolBank.HEARTH + ChatColor.GRAY + " / " + ChatColor.DARK_AQUA + (int) Math.ceil(target.getPlayer().getMaxHealth() / 2) + " " + SymbolBank.HEARTH);
            lore.add(ChatColor.GRAY + "Food: " + ChatColor.AQUA + target.getPlayer().getFoodLevel());
            lore.add(ChatColor.GRAY + "Level: " + ChatColor.AQUA + target.getPlayer().getLevel());
            lore.add(" ");

            // A null or empty effect collection prints None; otherwise each effect gets one line.
            if (target.getPlayer().getActivePotionEffects() == null || target.getPlayer().getActivePotionEffects().isEmpty()) {
                lore.add(ChatColor.GRAY + "Effect(s): " + ChatColor.RED + "None");
            } else {
                lore.add(ChatColor.GRAY + "Effect(s): ");

                for (PotionEffect effect : target.getPlayer().getActivePotionEffects()) {
                    // The amplifier is zero-based, so an amplifier of 0 is shown as 1.
                    lore.add(ChatColor.WHITE + " - " + ChatColor.GREEN + effect.getType().getName() + " " + ChatColor.RED + (effect.getAmplifier() + 1));
                }
            }
        }

        infos.setLore(lore);

        // Slot 2 sits between the action button at 0 and the armour in slots 3 to 6.
        addItem(new StaticItem(2, infos.toItemStack()));

        if (lastInventory == true) {

            Item drop = new Item(Material.SLIME_BALL, MEnum.DROP_STUFF_NAME.getText(player));
            drop.setLore(new String[] {"", MEnum.DROP_STUFF_LORE.getText(player)});

            addActionItem(new ActionItem(0, drop.toItemStack()) {

                @Override
                public void onClick(InventoryClickEvent e) {
                    // The menu is closed first, then the snapshot stuff is dropped at the viewer's
                    // current location.
                    player.getPlayer().closeInventory();
                    InventoryUtil.dropDeathStuff(target, player.getPlayer().getLocation());
                }
            });

            addItem(new StaticItem(3, getHelmet(target.getInventory().getHelmet())));
            addItem(new StaticItem(4, getChestplate(target.getInventory().getChestplate())));
            addItem(new StaticItem(5, getLeggings(target.getInventory().getLeggings())));
            addItem(new StaticItem(6, getBoots(target.getInventory().getBoots())));

            // Snapshot entries are placed one after another from slot 18, each taking the next
            // slot.
            int slot = 18;
            for (ItemStack item : target.getInventory().getInventory()) {
                addItem(new StaticItem(slot, item));
                slot++;
            }
        } else {
            Item fullInv = new Item(Material.ENDER_CHEST, MEnum.FULL_STUFF_NAME.getText(player));

            addActionItem(new ActionItem(0, fullInv.toItemStack()) {

                @Override
                public void onClick(InventoryClickEvent e) {
                    // lastInventory is false in this branch, so the full menu's return button
                    // leads back to live mode.
                    new MenuPlayerInventoryFull(player, target, lastInventory).openMenu();
                }
            });
            PlayerInventory playerInventory = target.getPlayer().getInventory();

            addItem(new StaticItem(3, getHelmet(playerInventory.getHelmet())));
            addItem(new StaticItem(4, getChestplate(playerInventory.getChestplate())));
            addItem(new StaticItem(5, getLeggings(playerInventory.getLeggings())));
            addItem(new StaticItem(6, getBoots(playerInventory.getBoots())));

            // Live slot i maps to menu slot i + 18, which keeps the player's layout. Null stacks
            // are skipped, leaving that slot empty.
            for (int i = 0; i < playerInventory.getSize(); i++) {
                ItemStack stack = playerInventory.getItem(i);
                if (stack != null && stack.getType() != null)
                    addItem(new StaticItem(i + 18, stack));
            }
        }
    }

    /**
     * A null armour stack is replaced by a red-named chainmail placeholder. The three methods
     * below apply the same rule to their own piece.
     */
    private ItemStack getHelmet(ItemStack stack) {
        if (stack == null) {
            return new Item(Material.CHAINMAIL_HELMET, ChatColor.RED + "No Helmet").toItemStack();
        }
        return stack;
    }

    private ItemStack getChestplate(ItemStack stack) {
        if (stack == null) {
            return new Item(Material.CHAINMAIL_CHESTPLATE, ChatColor.RED + "No Chestplate").toItemStack();
        }
        return stack;
    }

    private ItemStack getLeggings(ItemStack stack) {
        if (stack == null) {
            return new Item(Material.CHAINMAIL_LEGGINGS, ChatColor.RED + "No Leggings").toItemStack();
        }
        return stack;
    }

    private ItemStack getBoots(ItemStack stack) {
        if (stack == null) {
            return new Item(Material.CHAINMAIL_BOOTS, ChatColor.RED + "No Boots").toItemStack();
        }
        return stack;
    }
}
