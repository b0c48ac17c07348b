// Stand-in for the Bukkit 1.8.8 API type org.bukkit.FireworkEffect: an immutable firework explosion built with FireworkEffect.builder().
package org.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

public final class FireworkEffect implements ConfigurationSerializable {

    public enum Type {
        BALL,
        BALL_LARGE,
        STAR,
        BURST,
        CREEPER
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private boolean flicker = false;
        private boolean trail = false;
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fadeColors = new ArrayList<>();
        private Type type = Type.BALL;

        Builder() {
        }

        public Builder with(Type type) throws IllegalArgumentException {
            if (type == null) {
                throw new IllegalArgumentException("Cannot have null type");
            }
            this.type = type;
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder withColor(Color color) throws IllegalArgumentException {
            if (color == null) {
                throw new IllegalArgumentException("Cannot have null color");
            }
            colors.add(color);
            return this;
        }

        public Builder withColor(Iterable<?> colors) throws IllegalArgumentException {
            // A null Iterable fails here with NullPointerException, whereas Bukkit's builder
            // rejects it with IllegalArgumentException.
            for (Object c : colors) {
                if (!(c instanceof Color)) {
                    throw new IllegalArgumentException(c + " is not a Color in " + colors);
                }
                withColor((Color) c);
            }
            return this;
        }

        public Builder withFade(Color color) throws IllegalArgumentException {
            if (color == null) {
                throw new IllegalArgumentException("Cannot have null color");
            }
            fadeColors.add(color);
            return this;
        }

        public Builder withFade(Iterable<?> colors) throws IllegalArgumentException {
            for (Object c : colors) {
                if (!(c instanceof Color)) {
                    throw new IllegalArgumentException(c + " is not a Color in " + colors);
                }
                withFade((Color) c);
            }
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(flicker, trail, colors, fadeColors, type);
        }
    }

    private final boolean flicker;
    private final boolean trail;
    private final List<Color> colors;
    private final List<Color> fadeColors;
    private final Type type;

    FireworkEffect(boolean flicker, boolean trail, List<Color> colors, List<Color> fadeColors, Type type) {
        if (colors.isEmpty()) {
            throw new IllegalStateException("Cannot make FireworkEffect without any color");
        }
        this.flicker = flicker;
        this.trail = trail;
        this.colors = Collections.unmodifiableList(new ArrayList<>(colors));
        this.fadeColors = Collections.unmodifiableList(new ArrayList<>(fadeColors));
        this.type = type;
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("flicker", flicker);
        map.put("trail", trail);
        map.put("colors", colors);
        map.put("fade-colors", fadeColors);
        map.put("type", type.name());
        return map;
    }

    public static FireworkEffect deserialize(Map<String, Object> map) {
        // A missing flicker or trail entry counts as false here, whereas Bukkit casts the value
        // and fails on null.
        Builder builder = builder()
                .flicker(Boolean.TRUE.equals(map.get("flicker")))
                .trail(Boolean.TRUE.equals(map.get("trail")))
                .with(Type.valueOf(String.valueOf(map.get("type"))));
        builder.withColor((Iterable<?>) map.get("colors"));
        // Absent fade colours are skipped here, but Bukkit's deserialize passes them straight to
        // withFade and fails when they are missing.
        if (map.get("fade-colors") instanceof Iterable) {
            builder.withFade((Iterable<?>) map.get("fade-colors"));
        }
        return builder.build();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FireworkEffect)) {
            return false;
        }
        FireworkEffect that = (FireworkEffect) obj;
        return flicker == that.flicker && trail == that.trail && type == that.type && colors.equals(that.colors) && fadeColors.equals(that.fadeColors);
    }

    @Override
    public int hashCode() {
        return serialize().hashCode();
    }

    @Override
    public String toString() {
        return "FireworkEffect:" + serialize();
    }
}
