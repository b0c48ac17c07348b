/*
 * Player inventory helpers: adding and removing items with overflow into a backpack, the lobby
 * join items, checks on armor and held items, and counting contents. Join items are built from
 * configured item stacks and named with per-player text from MEnum. They are then placed in fixed
 * hotbar slots, and a LobbyReceivedItemsEvent is fired once they are in place. Saving and dropping
 * death stuff both go through the UHCPlayer's own inventory object.
 */
package eu.ixlalio.uhc.util.player;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.connexion.LobbyReceivedItemsEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.utils.item.Item;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class InventoryUtil {

    // -----------------------------------
    // basics utils
    // -----------------------------------
    public static void addItem(Player player, ItemStack item) {
        if (player == null || item == null) return;

        PlayerInventory inv = player.getInventory();

        // Without an empty slot, an item the inventory already holds is still added so it can
        // merge into existing stacks. Any other item, or what does not fit, goes, as a copy, to the
        // player's backpack, with a full-inventory message.
        if (inv == null || isFull(player)) {
            if (inv.containsAtLeast(item, 1)) {
                // addItem returns what did not fit, keyed by argument index; with one argument,
                // any remainder is at key 0.
                Map<Integer, ItemStack> leftover = inv.addItem(item);
                if (player != null) player.updateInventory();
                if (leftover.isEmpty()) return;
                item = leftover.get(0);
            }
            MEnum.FULL_INV.sendTo(player);
            UHCPlayer uhcPlayer = UHCPlayerManager.getPlayer(player);
            uhcPlayer.getInventory().addItemFullBackpack(item.clone());
            return;
        }
        inv.addItem(item);
        if (player != null) player.updateInventory();
    }

    public static void removeItem(Player player, ItemStack item) {
        if (player == null || item == null) return;

        PlayerInventory inv = player.getInventory();

        // Bukkit's contains(ItemStack) matches both type and amount, so asking to remove a stack
        // of 10 when the player holds one stack of 64 removes nothing.
        if (inv == null || !inv.contains(item)) return;
        inv.removeItem(item);
        if (player != null) player.updateInventory();
    }

    public static void dropItem(Location loc, ItemStack item) {
        // Offsets by half a block on x and z and 0.3 upwards, so the item spawns near the block
        // centre rather than on its corner.
        loc.getWorld().dropItem(loc.clone().add(0.5, 0.3, 0.5), item);
    }

    public static boolean haveGoodItem(ItemStack item, Block block) {
        // Shears on either leaf type always count; otherwise an item is right when the block
        // yields at least one drop with it.
        if (item.getType() == Material.SHEARS && (block.getType() == Material.LEAVES || block.getType() == Material.LEAVES_2)) return true;
        return !block.getDrops(item).isEmpty();
    }

    // -----------------------------------
    // jointure
    // -----------------------------------
    public static void giveJoinItems(UHCPlayer p) {
        Player player = p.getPlayer();
        // The inventory is cleared first, then fixed hotbar slots are filled: 0 for the team
        // choice, 4 for the host config, 6 for the profile and 8 for the hub.
        player.getInventory().clear();

        if (UHC.getTeamManager().canTeamSelection()) {
            Item teamSelection = new Item(ConfigFile.ITEMS_TEAMS.getItemStack());
            teamSelection.setName(MEnum.CHOOSE_TEAM_ITEM.getText(p));
            // A banner takes its data value from the colour of the player's team prefix, but only
            // when the player has a team.
            if (UHC.getTeam(p) != null && teamSelection.getMaterial() == Material.BANNER) {
                teamSelection.setDurabilite(UHC.getTeam(p).getPrefix().getColor().getBlock());
            }
            player.getInventory().setItem(0, teamSelection.toItemStackwithItemFlag(ItemFlag.values()));
        }

        if (Permissions.GIVE_CONFIG_ITEM.hasPerm(p.getPlayer())) {
            Item configMenu = new Item(ConfigFile.ITEMS_CONFIG.getItemStack());
            configMenu.setName(MEnum.CONFIG_HOST_ITEM.getText(p));
            player.getInventory().setItem(4, configMenu.toItemStackwithItemFlag(ItemFlag.values()));
        }

        Item settings = new Item(ConfigFile.ITEMS_PROFILE.getItemStack());
        settings.setName(MEnum.PROFIL_ITEM.getText(p));
        // A skull item with data 3 is the player-head variant and is built with the player's name;
        // any other item is built with all item flags.
        if (settings.getMaterial() == Material.SKULL_ITEM && settings.getDurabilite() == 3) {
            player.getInventory().setItem(6, settings.toItemStackwithSkull(p.getName()));
        } else {
            player.getInventory().setItem(6, settings.toItemStackwithItemFlag(ItemFlag.values()));
        }

        Item returnHub = new Item(ConfigFile.ITEMS_HUB.getItemStack());
        returnHub.setName(MEnum.LOBBY_ITEM.getText(p));
        player.getInventory().setItem(8, returnHub.toItemStackwithItemFlag(ItemFlag.values()));

        player.updateInventory();
        // Fired after updateInventory, so listeners see the slots already filled.
        Bukkit.getPluginManager().callEvent(new LobbyReceivedItemsEvent(p));
    }

    public static void giveAllJoinItems() {
        Bukkit.getOnlinePlayers().forEach(pl -> giveJoinItems(UHCPlayerManager.getPlayer(pl)));
    }

    public static boolean isFull(Player player) {
        // firstEmpty returns -1 when no slot is empty.
        return player.getInventory().firstEmpty() == -1;
    }

    public static void saveStuff(Player player) {
        UHCPlayer uhcPlayer = UHCPlayerManager.getPlayer(player);
        uhcPlayer.getInventory().savePlayer(player);
    }

    public static void dropDeathStuff(UHCPlayer uhcPlayer, Location location) {
        uhcPlayer.getInventory().dropPlayer(location);
    }

    public static boolean hasNoArmor(Player p) {
        return p.getInventory().getHelmet() == null && p.getInventory().getChestplate() == null &&
                p.getInventory().getLeggings() == null && p.getInventory().getBoots() == null;
    }

    public static boolean hasFullArmor(Player p) {
        return p.getInventory().getHelmet() != null && p.getInventory().getChestplate() != null &&
                p.getInventory().getLeggings() != null && p.getInventory().getBoots() != null;
    }

    public static boolean haveItemInHand(Player p) {
        // A missing item, a missing type or air all count as an empty hand.
        return p.getItemInHand() != null && p.getItemInHand().getType() != null && p.getItemInHand().getType() != Material.AIR;
    }

    public static void fillInventory(Inventory inv, List<ItemStack> stack) {
        for (ItemStack i : stack) {
            if (i != null && i.getType() != Material.AIR) inv.addItem(i);
        }
    }

    public static int countMaterial(Inventory inv, Material material) {
        int number = 0;

        for (ItemStack item : inv.getContents()) {
            // Sums stack amounts, so stacks of 64 and 12 give 76.
            if (item == null || item.getType() == null || item.getAmount() <= 0) continue;
            if (item.getType() == material) number += item.getAmount();
        }
        return number;
    }

    public static int getNumberItemsInInventory(Player player) {
        if (player == null ||  player.getInventory() == null || player.getInventory().getContents() == null) return 0;

        int result = 0;
        for (ItemStack item : player.getInventory().getContents()) {
            // Counts occupied slots, not items, so a full stack of 64 counts once.
            if (item == null || item.getType() == null) continue;
            result++;
        }
        return result;
    }
}
