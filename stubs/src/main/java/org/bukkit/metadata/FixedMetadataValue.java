// Stand-in for the Bukkit 1.8.8 API type org.bukkit.metadata.FixedMetadataValue: a metadata value that never changes.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {

    private final Plugin owningPlugin;
    private final Object internalValue;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        if (owningPlugin == null) {
            throw new IllegalArgumentException("owningPlugin cannot be null");
        }
        this.owningPlugin = owningPlugin;
        this.internalValue = value;
    }

    @Override
    public Object value() {
        return internalValue;
    }

    @Override
    public int asInt() {
        return internalValue instanceof Number ? ((Number) internalValue).intValue() : parse().intValue();
    }

    @Override
    public float asFloat() {
        return internalValue instanceof Number ? ((Number) internalValue).floatValue() : parse().floatValue();
    }

    @Override
    public double asDouble() {
        return internalValue instanceof Number ? ((Number) internalValue).doubleValue() : parse().doubleValue();
    }

    @Override
    public long asLong() {
        return internalValue instanceof Number ? ((Number) internalValue).longValue() : parse().longValue();
    }

    @Override
    public short asShort() {
        return (short) asInt();
    }

    @Override
    public byte asByte() {
        return (byte) asInt();
    }

    @Override
    public boolean asBoolean() {
        if (internalValue instanceof Boolean) {
            return (Boolean) internalValue;
        }
        if (internalValue instanceof Number) {
            return ((Number) internalValue).intValue() != 0;
        }
        if (internalValue instanceof String) {
            return Boolean.parseBoolean((String) internalValue);
        }
        return internalValue != null;
    }

    @Override
    public String asString() {
        return internalValue == null ? "" : internalValue.toString();
    }

    private Double parse() {
        if (internalValue instanceof String) {
            try {
                return Double.valueOf((String) internalValue);
            } catch (NumberFormatException ignored) {
                return 0D;
            }
        }
        if (internalValue instanceof Boolean) {
            return (Boolean) internalValue ? 1D : 0D;
        }
        return 0D;
    }

    @Override
    public Plugin getOwningPlugin() {
        return owningPlugin;
    }

    @Override
    public void invalidate() {
    }
}
