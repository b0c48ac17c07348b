/*
 * Caps enchantment levels per player in three places. An enchanting-table use is cancelled, an
 * anvil result loses its over-limit enchantments, and a picked-up item carrying one is deleted
 * from the world. All three ask isBlockedEnchant, which checks the player's own protection and
 * sharpness caps before the global and per-material limits. Each path is switched on by
 * LIMIT_ENCHANT, LIMIT_ANVIL or both.
 */
package eu.ixlalio.uhc.events.item;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.infos.PlayerModifiers;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.item.EnchantItem;

import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class EnchantEvent implements Listener {

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void enchantEvent(EnchantItemEvent e) {
        if(e.getEnchanter() == null || e.getItem() == null)
            return;

        if(!Values.LIMIT_ENCHANT.getBoolean())
            return;

        UHCPlayer player = UHCPlayerManager.getPlayer(e.getEnchanter());

        // Only the enchantments the table is about to add are checked, not those already on the
        // item.
        if(containsBlockedEnchant(player, e.getEnchantsToAdd(), e.getItem().getType())) {
            e.setCancelled(true);
            MEnum.EVENTS_NO_ENCHANT.sendTo(e.getEnchanter());
        }
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onAnvil(InventoryClickEvent e) {
        if(e.getWhoClicked() == null)
            return;

        if(!(e.getWhoClicked() instanceof Player))
            return;

        if(!Values.LIMIT_ANVIL.getBoolean())
            return;

        if(e.getClickedInventory() == null || !(e.getClickedInventory() instanceof AnvilInventory))
            return;

        final Player p = (Player) e.getWhoClicked();
        final AnvilInventory anvil = (AnvilInventory) e.getClickedInventory();
        final InventoryView view = e.getView();
        final int rawSlot = e.getRawSlot();

        // Only a click on the anvil's output slot, slot 2, is handled; clicks on the two input
        // slots are ignored.
        if(rawSlot == view.convertSlot(rawSlot) && rawSlot == 2) {
            final ItemStack result = anvil.getItem(2);

            if(result == null || result.getEnchantments() == null)
                return;

            final UHCPlayer player = UHCPlayerManager.getPlayer(p);

            if(containsBlockedEnchant(player, result.getEnchantments(), result.getType())) {
                // Only over-limit enchantments are removed from the result stack, so the rest
                // stay, and the click itself is not cancelled.
                getBlockedEnchant(player, result.getEnchantments(), result.getType()).keySet().forEach(enchant -> result.removeEnchantment(enchant));
                MEnum.EVENTS_NO_ENCHANT.sendTo(p);
            }
        }
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onPickUp(PlayerPickupItemEvent e) {
        if(e.getPlayer() == null)
            return;

        if(e.getItem() == null || e.getItem().getItemStack() == null || e.getItem().getItemStack().getEnchantments() == null)
            return;

        // Pickups are only policed while both limits are on. The item entity is removed, so a
        // blocked item is gone from the world rather than just refused to this player.
        if(!Values.LIMIT_ANVIL.getBoolean() || !Values.LIMIT_ENCHANT.getBoolean())
            return;

        ItemStack item = e.getItem().getItemStack();
        UHCPlayer player = UHCPlayerManager.getPlayer(e.getPlayer());

        if(containsBlockedEnchant(player, item.getEnchantments(), item.getType())) {
            e.setCancelled(true);
            e.getItem().remove();
        }
    }

    private boolean containsBlockedEnchant(UHCPlayer player, Map<Enchantment, Integer> enchantments, Material material) {
        // anyMatch stops at the first blocked entry; an empty map yields false.
        return enchantments.entrySet().stream().anyMatch(x -> isBlockedEnchant(player, x.getKey(), x.getValue(), material));
    }

    private Map<Enchantment, Integer> getBlockedEnchant(UHCPlayer player, Map<Enchantment, Integer> enchantments, Material material) {
        // Keeps only the entries isBlockedEnchant rejects, with their levels, so the anvil handler
        // strips exactly those.
        return enchantments.entrySet().stream().filter(x -> isBlockedEnchant(player, x.getKey(), x.getValue(), material)).collect(Collectors.toMap(x -> x.getKey(), x -> x.getValue()));
    }

    /**
     * A player cap above -1 settles its own case outright. For example, with a diamond sharpness
     * cap of 2, Sharpness 3 on a diamond sword is blocked (2 < 3), while Sharpness 2 passes even
     * if the global limit is lower. Otherwise the level must fit the global limit, then the
     * diamond or iron limit. With global 5 and diamond 3, Protection 4 on a diamond helmet is
     * blocked by the diamond limit.
     */
    private boolean isBlockedEnchant(UHCPlayer player, Enchantment enchant, int value, Material mat) {
        EnchantItem ench = EnchantItem.getEnchant(enchant);
        PlayerModifiers modifier = player.getModifiers();

        if(modifier.getProtectionDiamond() > -1 && enchant.equals(Enchantment.PROTECTION_ENVIRONMENTAL) && isDiamondMaterial(mat)) {
            return modifier.getProtectionDiamond() < value;
        } else if(modifier.getProtectionIron() > -1 && enchant.equals(Enchantment.PROTECTION_ENVIRONMENTAL) && isIronMaterial(mat)) {
            return modifier.getProtectionIron() < value;
        } else if(modifier.getSharpnessDiamond() > -1 && enchant.equals(Enchantment.DAMAGE_ALL) && isDiamondMaterial(mat)) {
            return modifier.getSharpnessDiamond() < value;
        } else if(modifier.getSharpnessIron() > -1 && enchant.equals(Enchantment.DAMAGE_ALL) && isIronMaterial(mat)) {
            return modifier.getSharpnessIron() < value;
        } else if(ench.getGlobalValue() < value) {
            return true;
        } else if(isDiamondMaterial(mat) && ench.getDiamondValue() < value) {
            return true;
        } else return isIronMaterial(mat) && ench.getIronValue() < value;
    }

    /**
     * Matches the nine diamond tool, sword and armor types; anything else, such as diamond horse
     * armor, gets no diamond cap or limit.
     */
    private boolean isDiamondMaterial(Material mat) {
        return (mat == Material.DIAMOND_AXE ||
                mat == Material.DIAMOND_BOOTS ||
                mat == Material.DIAMOND_CHESTPLATE ||
                mat == Material.DIAMOND_HELMET ||
                mat == Material.DIAMOND_HOE ||
                mat == Material.DIAMOND_LEGGINGS ||
                mat == Material.DIAMOND_PICKAXE ||
                mat == Material.DIAMOND_SPADE ||
                mat == Material.DIAMOND_SWORD);
    }

    /**
     * The same nine types in iron, used for the iron caps and limits.
     */
    private boolean isIronMaterial(Material mat) {
        return (mat == Material.IRON_AXE ||
                mat == Material.IRON_BOOTS ||
                mat == Material.IRON_CHESTPLATE ||
                mat == Material.IRON_HELMET ||
                mat == Material.IRON_HOE ||
                mat == Material.IRON_LEGGINGS ||
                mat == Material.IRON_PICKAXE ||
                mat == Material.IRON_SPADE ||
                mat == Material.IRON_SWORD);
    }
}
