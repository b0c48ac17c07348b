// Stand-in for the Bukkit 1.8.8 API type org.bukkit.inventory.meta.ItemMeta: name, lore, enchantments, flags, unbreakable.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta implements Cloneable, ConfigurationSerializable {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;

    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    public boolean hasEnchant(Enchantment ench) {
        return enchants.containsKey(ench);
    }

    public int getEnchantLevel(Enchantment ench) {
        Integer level = enchants.get(ench);
        return level == null ? 0 : level;
    }

    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    /**
     * ignoreLevelRestriction is ignored, so any level is stored and counted; Bukkit stores a level
     * outside the enchantment's start-to-max range only when that flag is true, and otherwise
     * returns false.
     */
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    public boolean removeEnchant(Enchantment ench) {
        return enchants.remove(ench) != null;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        Collections.addAll(flags, itemFlags);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    /** Spigot's extra item meta members. */
    public class Spigot {

        public boolean isUnbreakable() {
            return unbreakable;
        }
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = EnumSet.noneOf(ItemFlag.class);
            copy.flags.addAll(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        ItemMeta other = (ItemMeta) obj;
        return Objects.equals(hasDisplayName() ? displayName : null, other.hasDisplayName() ? other.displayName : null)
                && Objects.equals(hasLore() ? lore : null, other.hasLore() ? other.lore : null)
                && enchants.equals(other.enchants) && flags.equals(other.flags) && unbreakable == other.unbreakable;
    }

    @Override
    public int hashCode() {
        return Objects.hash(hasDisplayName() ? displayName : null, hasLore() ? lore : null, enchants, flags, unbreakable);
    }

    @Override
    public String toString() {
        return serialize().toString();
    }

    /** The meta-type key Bukkit writes for this kind of meta. */
    String metaType() {
        return "UNSPECIFIC";
    }

    @Override
    public Map<String, Object> serialize() {
        // Bukkit's serialize() returns an immutable map without the "==" key, which its YAML
        // writing adds; this map is mutable and carries the class name itself.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("==", ItemMeta.class.getName());
        map.put("meta-type", metaType());
        if (hasDisplayName()) {
            map.put("display-name", displayName);
        }
        if (hasLore()) {
            map.put("lore", new ArrayList<>(lore));
        }
        if (hasEnchants()) {
            Map<String, Object> ench = new LinkedHashMap<>();
            for (Map.Entry<Enchantment, Integer> e : enchants.entrySet()) {
                ench.put(e.getKey().getName(), e.getValue());
            }
            map.put("enchants", ench);
        }
        if (!flags.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (ItemFlag f : flags) {
                names.add(f.name());
            }
            map.put("ItemFlags", names);
        }
        if (unbreakable) {
            map.put("Unbreakable", true);
        }
        return map;
    }

    /** Reads what {@link #serialize()} wrote (the "meta-type" key selects the kind of meta). */
    @SuppressWarnings("unchecked")
    public static ItemMeta deserialize(Map<String, Object> map) {
        String type = String.valueOf(map.get("meta-type"));
        ItemMeta meta;
        // Only these three kinds get their own class here; any other meta-type, such as Bukkit's
        // book or potion kinds, or a missing one, gives a plain ItemMeta.
        if ("SKULL".equals(type)) {
            meta = new SkullMeta();
        } else if ("BANNER".equals(type)) {
            meta = new BannerMeta();
        } else if ("FIREWORK".equals(type)) {
            meta = new FireworkMeta();
        } else {
            meta = new ItemMeta();
        }
        if (map.get("display-name") != null) {
            meta.displayName = String.valueOf(map.get("display-name"));
        }
        if (map.get("lore") instanceof List) {
            meta.lore = new ArrayList<>();
            for (Object o : (List<Object>) map.get("lore")) {
                meta.lore.add(String.valueOf(o));
            }
        }
        if (map.get("enchants") instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) map.get("enchants")).entrySet()) {
                Enchantment ench = Enchantment.getByName(e.getKey());
                if (ench != null) {
                    meta.enchants.put(ench, ((Number) e.getValue()).intValue());
                }
            }
        }
        if (map.get("ItemFlags") instanceof List) {
            for (Object o : (List<Object>) map.get("ItemFlags")) {
                // An unknown flag name throws here, while Bukkit skips names that match no
                // ItemFlag.
                meta.flags.add(ItemFlag.valueOf(String.valueOf(o)));
            }
        }
        meta.unbreakable = Boolean.TRUE.equals(map.get("Unbreakable"));
        meta.readExtra(map);
        return meta;
    }

    /** Reads the keys of a specific kind of meta. */
    void readExtra(Map<String, Object> map) {
    }
}
