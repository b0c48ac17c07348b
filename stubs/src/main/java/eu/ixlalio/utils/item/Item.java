// Replaces the maker's library (eu.ixlalio.utils.item.Item): an ItemStack builder (name, lore, amount, data, enchantments, skulls).
package eu.ixlalio.utils.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds an ItemStack. Each setter changes the builder's own stack; the toItemStack forms return
 * copies of it. A skull texture (base64 profile value) is kept by the builder only: the host
 * stand-in has no game-profile property to carry it on the stack.
 */
public class Item {

    private final ItemStack stack;
    private String texture;

    public Item(Material material, String name) {
        this(material, 1, (short) 0, name);
    }

    public Item(Material material, int data, String name) {
        this(material, 1, (short) data, name);
    }

    public Item(Material material, int amount, short data, String name) {
        this.stack = new ItemStack(material, amount, data);
        setName(name);
    }

    public Item(ItemStack stack) {
        this.stack = stack.clone();
    }

    public void setName(String name) {
        ItemMeta meta = stack.getItemMeta();
        if (meta == null) {
            return;
        }
        meta.setDisplayName(name);
        stack.setItemMeta(meta);
    }

    public void setLore(String... lore) {
        setLore(Arrays.asList(lore));
    }

    public void setLore(List<String> lore) {
        ItemMeta meta = stack.getItemMeta();
        if (meta == null) {
            return;
        }
        meta.setLore(lore == null ? null : new ArrayList<>(lore));
        stack.setItemMeta(meta);
    }

    /** A new mutable copy of the lore, or null when there is none. */
    public List<String> getLore() {
        if (!stack.hasItemMeta()) {
            return null;
        }
        ItemMeta meta = stack.getItemMeta();
        return meta.hasLore() ? new ArrayList<>(meta.getLore()) : null;
    }

    public void setAmount(int amount) {
        stack.setAmount(amount);
    }

    public void setDurabilite(short durabilite) {
        stack.setDurability(durabilite);
    }

    public short getDurabilite() {
        return stack.getDurability();
    }

    public Material getMaterial() {
        return stack.getType();
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public void addEnchantement(Enchantment enchantment, int level) {
        ItemMeta meta = stack.getItemMeta();
        if (meta == null) {
            return;
        }
        meta.addEnchant(enchantment, level, false);
        stack.setItemMeta(meta);
    }

    public void addUnSafeEnchantement(Enchantment enchantment, int level) {
        ItemMeta meta = stack.getItemMeta();
        if (meta == null) {
            return;
        }
        meta.addEnchant(enchantment, level, true);
        stack.setItemMeta(meta);
    }

    public ItemStack toItemStack() {
        return stack.clone();
    }

    public ItemStack toItemStackwithItemFlag(ItemFlag... flags) {
        ItemStack copy = stack.clone();
        ItemMeta meta = copy.getItemMeta();
        if (meta != null) {
            meta.addItemFlags(flags);
            copy.setItemMeta(meta);
        }
        return copy;
    }

    /** A copy whose skull owner is set (the item is a player head, SKULL_ITEM data 3). */
    public ItemStack toItemStackwithSkull(String owner) {
        ItemStack copy = stack.clone();
        ItemMeta meta = copy.getItemMeta();
        if (meta instanceof SkullMeta) {
            ((SkullMeta) meta).setOwner(owner);
            copy.setItemMeta(meta);
        }
        return copy;
    }

    /** A copy of the head with the given base64 texture (kept by the builder, see above). */
    public ItemStack toSkullValue(String texture) {
        setTexture(texture);
        return stack.clone();
    }
}
