// Stand-in for the Bukkit 1.8.8 API type org.bukkit.inventory.meta.FireworkMeta: a firework rocket's effects and power.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {

    private List<FireworkEffect> effects = new ArrayList<>();
    private int power;

    /**
     * A null effect is stored here, whereas Bukkit rejects it with an IllegalArgumentException.
     */
    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    public void setPower(int power) {
        if (power < 0 || power > 128) {
            throw new IllegalArgumentException("Power cannot be less than zero or greater than 128");
        }
        this.power = power;
    }

    @Override
    public FireworkMeta clone() {
        FireworkMeta copy = (FireworkMeta) super.clone();
        copy.effects = new ArrayList<>(effects);
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && power == ((FireworkMeta) obj).power && effects.equals(((FireworkMeta) obj).effects);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + Objects.hash(power, effects);
    }

    @Override
    String metaType() {
        return "FIREWORK";
    }

    /** Writes the power; the effects stay in memory only in this stand-in. */
    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        if (power != 0) {
            map.put("power", power);
        }
        return map;
    }

    @Override
    void readExtra(Map<String, Object> map) {
        if (map.get("power") instanceof Number) {
            power = ((Number) map.get("power")).intValue();
        }
    }
}
