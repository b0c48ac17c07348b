/*
 * Adds three optional crafting recipes to the server when the game starts. registerAll checks one
 * boolean setting per recipe and registers only the enabled ones: the golden head, string made
 * from wool, and the saddle.
 */
package eu.ixlalio.uhc.manager.game;

import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.item.ItemUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class CustomCraftManager {
    
    /**
     * Called from GameManager.startGame, so these recipes exist only after the game has begun.
     */
    public static void registerAll() {
        if (Values.CUSTOMCRAFT_GOLDENHEAD.getBoolean()) {
            registerGoldenHead();
        }
        if (Values.CUSTOMCRAFT_STRING.getBoolean()) {
            registerString();
        }
        if (Values.CUSTOMCRAFT_SADDLE.getBoolean()) {
            registerSaddle();
        }
    }
    
    private static void registerGoldenHead() {
        // Eight gold ingots around a skull item of data 3 craft the item returned by
        // ItemUtil.getGoldenHead.
        ShapedRecipe recette = new ShapedRecipe(ItemUtil.getGoldenHead());
        recette.shape(new String[] {"@@@", "@T@", "@@@"});
        recette.setIngredient('@', Material.GOLD_INGOT);
        recette.setIngredient('T', Material.SKULL_ITEM, 3);
        Bukkit.getServer().addRecipe(recette);
    }
    
    private static void registerString() {
        // Four recipes place the same 2x2 block of wool in each corner of the grid; each gives one
        // string.
        ShapedRecipe r1 = new ShapedRecipe(new ItemStack(Material.STRING, 1));
        r1.shape(new String[] {"WW ", "WW ", "   "});
        r1.setIngredient('W', Material.WOOL);
        Bukkit.getServer().addRecipe(r1);
        ShapedRecipe r2 = new ShapedRecipe(new ItemStack(Material.STRING, 1));
        r2.shape(new String[] {" WW", " WW", "   "});
        r2.setIngredient('W', Material.WOOL);
        Bukkit.getServer().addRecipe(r2);
        ShapedRecipe r3 = new ShapedRecipe(new ItemStack(Material.STRING, 1));
        r3.shape(new String[] {"   ", "WW ", "WW "});
        r3.setIngredient('W', Material.WOOL);
        Bukkit.getServer().addRecipe(r3);
        ShapedRecipe r4 = new ShapedRecipe(new ItemStack(Material.STRING, 1));
        r4.shape(new String[] {"   ", " WW", " WW"});
        r4.setIngredient('W', Material.WOOL);
        Bukkit.getServer().addRecipe(r4);
    }
    
    private static void registerSaddle() {
        // A top row of leather, leather around an iron ingot, and string in both bottom corners
        // craft one saddle.
        ShapedRecipe r = new ShapedRecipe(new ItemStack(Material.SADDLE, 1));
        r.shape(new String[] {"LLL", "LIL", "S S"});
        r.setIngredient('L', Material.LEATHER);
        r.setIngredient('I', Material.IRON_INGOT);
        r.setIngredient('S', Material.STRING);
        Bukkit.getServer().addRecipe(r);
    }
    
}
