/*
 * Lists the enchantments that can be configured in the game settings, each tied to a Bukkit
 * Enchantment, a display name and a flag. addSettings builds one setting per enchantment under the
 * key enchantments.global.<key>, plus diamond and iron variants when the flag is false. The
 * get...Settings methods look settings up through SettingsManager with those same key strings. For
 * flagged entries (the bow and rod enchantments here) the diamond and iron values fall back to the
 * global value, since no diamond or iron setting is built for them.
 */
package eu.ixlalio.uhc.util.item;

import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.utils.objets.MultiBoolean;
import eu.ixlalio.utils.variable.list.VariableMultiBoolean;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public enum EnchantItem {

    // ARMOUR
    PROTECTION(Enchantment.PROTECTION_ENVIRONMENTAL, "Protection", false),
    FIRE_PROTECTION(Enchantment.PROTECTION_FIRE, "Fire Protection", false),
    BLAST_PROTECTION(Enchantment.PROTECTION_EXPLOSIONS, "Blast Protection", false),
    PROJECTILE_PROTECTION(Enchantment.PROTECTION_PROJECTILE, "Projectile Protection", false),
    THORNS(Enchantment.THORNS, "Thorns", false),
    DEPTH_STRIDER(Enchantment.DEPTH_STRIDER, "Depth Strider", false),
    FEATHER_FALLING(Enchantment.PROTECTION_FALL, "Feather Falling", false),
    RESPIRATION(Enchantment.OXYGEN, "Respiration", false),
    AQUA_AFFINITY(Enchantment.WATER_WORKER, "Aqua Affinity", false),

    // WEAPONS
    SHARPNESS(Enchantment.DAMAGE_ALL, "Sharpness", false),
    SMITE(Enchantment.DAMAGE_UNDEAD, "Smite", false),
    BANE_OF_ARTHROPODS(Enchantment.DAMAGE_ARTHROPODS, "Bane of Arthropods", false),
    KNOCKBACK(Enchantment.KNOCKBACK, "KnockBack", false),
    FIRE_ASPECT(Enchantment.FIRE_ASPECT, "Fire Aspect", false),
    LOOTING(Enchantment.LOOT_BONUS_MOBS, "Looting", false),

    // TOOLS
    EFFICIENCY(Enchantment.DIG_SPEED, "Efficiency", false),
    SILK_TOUCH(Enchantment.SILK_TOUCH, "Silk Touch", false),
    UNBREAKING(Enchantment.DURABILITY, "Unbreaking", false),
    FORTUNE(Enchantment.LOOT_BONUS_BLOCKS, "Fortune", false),

    // BOW
    POWER(Enchantment.ARROW_DAMAGE, "Power", true),
    PUNCH(Enchantment.ARROW_KNOCKBACK, "Punch", true),
    FLAME(Enchantment.ARROW_FIRE, "Flame", true),
    INFINITY(Enchantment.ARROW_INFINITE, "Infinity", true),

    // ROD
    LURE(Enchantment.LURE, "Lure", true),
    LUCK_OF_SEA(Enchantment.LUCK, "Luck of the Sea", true);


    /**
     * Display name; it is also the source of the settings key built by getKey.
     */
    private String name;
    private Enchantment enchant;
    /**
     * When true, only the global setting is built, and the diamond and iron getters return the
     * global value.
     */
    private boolean onlyGlobal;

    EnchantItem(Enchantment enchant, String name, boolean onlyGlobal) {
        this.enchant = enchant;
        this.name = name;
        this.onlyGlobal = onlyGlobal;
    }

    public String getName() {
        return this.name;
    }

    public String getKey() {
        // Lower-cases the display name and turns spaces into underscores, so "Luck of the Sea"
        // gives luck_of_the_sea and "KnockBack" gives knockback.
        return this.name.toLowerCase().replace(" ", "_");
    }

    public Enchantment getEnchant() {
        return this.enchant;
    }

    public boolean isOnlyGlobal() {
        return this.onlyGlobal;
    }

    public int getMaxLevel() {
        // Comes from the Bukkit enchantment itself, so it is the enchantment's own maximum, not a
        // configured value.
        return this.enchant.getMaxLevel();
    }

    public void addSettings() {
        // All three settings share the same book icon and a MultiBoolean sized from the
        // enchantment's maximum level; only the key prefix and the category differ.
        new Settings(ValueCategorie.GLOBAL_ENCHANT, new VariableMultiBoolean("enchantments.global." + this.getKey(), new ItemStack(Material.ENCHANTED_BOOK), new MultiBoolean(this.enchant.getMaxLevel(), this.enchant.getMaxLevel() + 1)));
        if (!this.isOnlyGlobal()) {
            new Settings(ValueCategorie.DIAMOND_ENCHANT, new VariableMultiBoolean("enchantments.diamond." + this.getKey(), new ItemStack(Material.ENCHANTED_BOOK), new MultiBoolean(this.enchant.getMaxLevel(), this.enchant.getMaxLevel() + 1)));
            new Settings(ValueCategorie.IRON_ENCHANT, new VariableMultiBoolean("enchantments.iron." + this.getKey(), new ItemStack(Material.ENCHANTED_BOOK), new MultiBoolean(this.enchant.getMaxLevel(), this.enchant.getMaxLevel() + 1)));
        }
    }


    public Settings getGlobalSettings() {
        return SettingsManager.getSettings("enchantments.global." + this.getKey());
    }

    public int getGlobalValue() {
        return (int) this.getGlobalSettings().getValue();
    }


    public Settings getDiamondSettings() {
        return SettingsManager.getSettings("enchantments.diamond." + this.getKey());
    }

    public int getDiamondValue() {
        if (this.onlyGlobal) return this.getGlobalValue();
        return (int) this.getDiamondSettings().getValue();
    }


    public Settings getIronSettings() {
        return SettingsManager.getSettings("enchantments.iron." + this.getKey());
    }

    public int getIronValue() {
        if (this.onlyGlobal) return this.getGlobalValue();
        return (int) this.getIronSettings().getValue();
    }


    /**
     * Scans every entry in declaration order comparing the Bukkit enchantment and returns the
     * first match, or null when the enchantment is not listed. The argument must not be null,
     * because equals is called on it.
     */
    public static EnchantItem getEnchant(Enchantment enchant) {
        for (EnchantItem item : EnchantItem.values()) {
            if (enchant.equals(item.getEnchant())) return item;
        }
        return null;
    }
}
