/*
 * Fixed set of four world kinds, each tying a display name and chat colour to the Bukkit
 * environment used to create the world, an icon material and the settings category whose values
 * apply to it. GameWorld reads the Bukkit environment when building its WorldCreator, prefixes
 * display names with the colour, and passes the category to chunk loading during pregeneration.
 */
package eu.ixlalio.uhc.manager.world;

import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;

public enum GameEnvironment {

    /**
     * VOID is built with the NORMAL Bukkit environment like OVERWORLD; GameWorld.canBeGenerate
     * never accepts it, and canBePregenerate accepts it only for custom worlds.
     */
    VOID("Void", ChatColor.GRAY, World.Environment.NORMAL, Material.STAINED_GLASS, ValueCategorie.LOBBY),
    OVERWORLD("Overworld", ChatColor.GREEN, World.Environment.NORMAL, Material.GRASS,  ValueCategorie.OVERWORLD),
    NETHER("Nether", ChatColor.RED, World.Environment.NETHER, Material.NETHERRACK, ValueCategorie.NETHER),
    END("End", ChatColor.LIGHT_PURPLE, World.Environment.THE_END, Material.ENDER_STONE, ValueCategorie.END);


    private String name;
    private ChatColor color;
    private World.Environment environment;
    private Material material;
    private ValueCategorie valueCategorie;

    private GameEnvironment(String name, ChatColor color, World.Environment environment, Material material, ValueCategorie valueCategorie) {
        this.name = name;
        this.color = color;
        this.environment = environment;
        this.material = material;
        this.valueCategorie = valueCategorie;
    }

    public String getName() {
        return name;
    }

    public ChatColor getColor() {
        return color;
    }

    public World.Environment getEnvironment() {
        return environment;
    }

    public Material getMaterial() {
        return material;
    }

    public ValueCategorie getValueCategorie() {
        return valueCategorie;
    }

}
