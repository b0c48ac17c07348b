// Stand-in for the Bukkit 1.8.8 API type org.bukkit.potion.Potion: a potion kind turned into a POTION item stack.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

@Deprecated
public class Potion {

    private static final int EXTENDED_BIT = 0x40;
    private static final int SPLASH_BIT = 0x4000;
    private static final int TIER_SHIFT = 5;

    private final PotionType type;
    private final int level;
    private boolean extended;
    private boolean splash;

    public Potion(PotionType type, int level) {
        if (type == null) {
            throw new IllegalArgumentException("Type cannot be null");
        }
        // WATER passes here with any level, whereas Bukkit's two-argument constructor rejects
        // WATER outright because water bottles have no level.
        if (type != PotionType.WATER && (level <= 0 || level > 2)) {
            throw new IllegalArgumentException("Level must be 1 or 2");
        }
        this.type = type;
        this.level = level;
    }

    public void setSplash(boolean isSplash) {
        this.splash = isSplash;
    }

    public void setHasExtendedDuration(boolean isExtended) {
        if (type == null || type.isInstant()) {
            throw new IllegalArgumentException("Instant potions cannot be extended");
        }
        this.extended = isExtended;
    }

    @Deprecated
    public short toDamageValue() {
        if (type == PotionType.WATER) {
            return 0;
        }
        int damageValue = ((level - 1) << TIER_SHIFT) | type.getDamageValue();
        if (splash) {
            damageValue |= SPLASH_BIT;
        }
        if (extended) {
            damageValue |= EXTENDED_BIT;
        }
        return (short) damageValue;
    }

    public ItemStack toItemStack(int amount) {
        return new ItemStack(Material.POTION, amount, toDamageValue());
    }
}
