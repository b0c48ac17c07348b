package eu.ixlalio.uhc.util.item;

import eu.ixlalio.uhc.UHC;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Item helpers: durability, 1.8 combat values, the golden head and player heads, and item texts
 * for chat.
 */
public class ItemUtil {

    /**
     * The lore line that marks a golden apple as a golden head (ConsumeEvent only checks that a
     * lore exists).
     */
    private static final String GOLDEN_HEAD_LORE = ChatColor.GRAY + "Made from the head of a fallen player";

    /**
     * Tools, weapons and armour: the items whose data value is their wear.
     */
    public static boolean isDamageable(Material material) {
        if (material == null) return false;
        String name = material.name();
        return name.endsWith("_SWORD") || name.endsWith("_PICKAXE") || name.endsWith("_AXE") || name.endsWith("_SPADE")
                || name.endsWith("_HOE") || name.endsWith("_HELMET") || name.endsWith("_CHESTPLATE")
                || name.endsWith("_LEGGINGS") || name.endsWith("_BOOTS") || material == Material.BOW
                || material == Material.FISHING_ROD || material == Material.SHEARS || material == Material.FLINT_AND_STEEL
                || material == Material.CARROT_STICK;
    }

    /**
     * The 1.8 critical hit test: falling, not on the ground, not on a ladder or vine, not in
     * water, not blind and not riding.
     */
    public static boolean isCriticalDamage(Player player) {
        Material in = player.getLocation().getBlock().getType();
        return player.getFallDistance() > 0.0F && !player.isOnGround() && !player.isInsideVehicle()
                && !player.hasPotionEffect(PotionEffectType.BLINDNESS) && in != Material.LADDER && in != Material.VINE
                && in != Material.WATER && in != Material.STATIONARY_WATER;
    }

    /**
     * The Strength level (amplifier + 1), or 0 without Strength.
     */
    public static int getEnchantEffect(Player player) {
        for (PotionEffect effect : player.getActivePotionEffects()) {
            if (effect.getType().equals(PotionEffectType.INCREASE_DAMAGE)) return effect.getAmplifier() + 1;
        }
        return 0;
    }

    /**
     * The 1.8 melee damage of the item, hand included: an iron sword gives 7, a bare hand 1.
     */
    public static double getAttackDamageItem(ItemStack item) {
        if (item == null) return 1;
        String name = item.getType().name();
        int tier;
        if (name.startsWith("WOOD_") || name.startsWith("GOLD_")) tier = 0;
        else if (name.startsWith("STONE_")) tier = 1;
        else if (name.startsWith("IRON_")) tier = 2;
        else if (name.startsWith("DIAMOND_")) tier = 3;
        else return 1;
        if (name.endsWith("_SWORD")) return 5 + tier;
        if (name.endsWith("_AXE")) return 4 + tier;
        if (name.endsWith("_PICKAXE")) return 3 + tier;
        if (name.endsWith("_SPADE")) return 2 + tier;
        return 1;
    }

    /**
     * The 1.8 Sharpness bonus: 1.25 per level.
     */
    public static double getEnchantDamageItem(ItemStack item) {
        if (item == null) return 0;
        return 1.25 * item.getEnchantmentLevel(Enchantment.DAMAGE_ALL);
    }

    /**
     * A golden apple (data 0) named Golden Head, told apart from a plain apple by its lore.
     */
    public static ItemStack getGoldenHead() {
        ItemStack head = new ItemStack(Material.GOLDEN_APPLE, 1, (short) 0);
        ItemMeta meta = head.getItemMeta();
        meta.setDisplayName(ChatColor.GOLD + "Golden Head");
        meta.setLore(Arrays.asList(GOLDEN_HEAD_LORE));
        head.setItemMeta(meta);
        return head;
    }

    /**
     * The player's skull (skull item, data 3, owned by that name).
     */
    public static ItemStack getHead(String player) {
        ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        meta.setOwner(player);
        head.setItemMeta(meta);
        return head;
    }

    /**
     * The plugin's name and version, shown in the menus.
     */
    public static ItemStack getVersionItem() {
        ItemStack item = new ItemStack(Material.PAPER);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.GOLD + UHC.getInstance().getDescription().getName());
        meta.setLore(Arrays.asList(ChatColor.GRAY + "Version: " + ChatColor.AQUA + UHC.getInstance().getDescription().getVersion()));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Chat text of an item: amount and name, e.g. "2x Diamond Sword". A custom name is used as
     * it is.
     */
    public static String getTextItem(ItemStack item) {
        if (item == null) return ChatColor.AQUA + "None";
        String name;
        if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
            name = item.getItemMeta().getDisplayName();
        } else {
            StringBuilder builder = new StringBuilder();
            for (String word : item.getType().name().toLowerCase().split("_")) {
                if (word.isEmpty()) continue;
                if (builder.length() > 0) builder.append(' ');
                builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            name = builder.toString();
        }
        return ChatColor.AQUA + "" + item.getAmount() + "x " + name;
    }

    /**
     * The items' texts joined with commas, or "None" for an empty list.
     */
    public static String getListTextItem(List<ItemStack> items) {
        if (items == null || items.isEmpty()) return ChatColor.AQUA + "None";
        StringBuilder builder = new StringBuilder();
        for (ItemStack item : items) {
            if (builder.length() > 0) builder.append(ChatColor.GRAY).append(", ");
            builder.append(getTextItem(item));
        }
        return builder.toString();
    }
}
