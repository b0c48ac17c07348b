// Stand-in for the Bukkit 1.8.8 API type org.bukkit.inventory.meta.SkullMeta: a player head's owner.
package org.bukkit.inventory.meta;

import java.util.Map;
import java.util.Objects;

public class SkullMeta extends ItemMeta {

    private String owner;

    public boolean hasOwner() {
        return owner != null && !owner.isEmpty();
    }

    public boolean setOwner(String owner) {
        // Any name is kept and true returned; Bukkit returns false for a name longer than 16
        // characters.
        this.owner = owner;
        return true;
    }

    @Override
    public SkullMeta clone() {
        return (SkullMeta) super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && Objects.equals(owner, ((SkullMeta) obj).owner);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + Objects.hashCode(owner);
    }

    @Override
    String metaType() {
        return "SKULL";
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        if (hasOwner()) {
            map.put("skull-owner", owner);
        }
        return map;
    }

    @Override
    void readExtra(Map<String, Object> map) {
        if (map.get("skull-owner") != null) {
            owner = String.valueOf(map.get("skull-owner"));
        }
    }
}
