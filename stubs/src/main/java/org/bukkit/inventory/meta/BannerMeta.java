// Stand-in for the Bukkit 1.8.8 API type org.bukkit.inventory.meta.BannerMeta: a banner's base colour and patterns.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.DyeColor;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;

public class BannerMeta extends ItemMeta {

    private DyeColor baseColor;
    private List<Pattern> patterns = new ArrayList<>();

    public void setBaseColor(DyeColor color) {
        this.baseColor = color;
    }

    public void setPatterns(List<Pattern> patterns) {
        this.patterns = new ArrayList<>(patterns);
    }

    public void addPattern(Pattern pattern) {
        patterns.add(pattern);
    }

    @Override
    public BannerMeta clone() {
        BannerMeta copy = (BannerMeta) super.clone();
        copy.patterns = new ArrayList<>(patterns);
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && baseColor == ((BannerMeta) obj).baseColor && patterns.equals(((BannerMeta) obj).patterns);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + Objects.hash(baseColor, patterns);
    }

    @Override
    String metaType() {
        return "BANNER";
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = super.serialize();
        if (baseColor != null) {
            map.put("base-color", baseColor.name());
        }
        if (!patterns.isEmpty()) {
            List<Object> list = new ArrayList<>();
            for (Pattern p : patterns) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("color", p.getColor().name());
                m.put("pattern", p.getPattern().getIdentifier());
                list.add(m);
            }
            map.put("patterns", list);
        }
        return map;
    }

    @Override
    @SuppressWarnings("unchecked")
    void readExtra(Map<String, Object> map) {
        if (map.get("base-color") != null) {
            baseColor = DyeColor.valueOf(String.valueOf(map.get("base-color")));
        }
        if (map.get("patterns") instanceof List) {
            for (Object o : (List<Object>) map.get("patterns")) {
                Map<String, Object> m = (Map<String, Object>) o;
                patterns.add(new Pattern(DyeColor.valueOf(String.valueOf(m.get("color"))),
                        PatternType.getByIdentifier(String.valueOf(m.get("pattern")))));
            }
        }
    }
}
