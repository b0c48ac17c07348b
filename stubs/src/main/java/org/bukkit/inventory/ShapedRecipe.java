// Stand-in for the Bukkit 1.8.8 API type org.bukkit.inventory.ShapedRecipe: a shape of ingredient letters and its result.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {

    private final ItemStack output;
    private String[] rows;
    private Map<Character, ItemStack> ingredients = new HashMap<>();

    public ShapedRecipe(ItemStack result) {
        this.output = new ItemStack(result);
    }

    public ShapedRecipe shape(String... shape) {
        if (shape == null || shape.length < 1 || shape.length > 3) {
            throw new IllegalArgumentException("Crafting recipes should be 1, 2, 3 rows, not " + (shape == null ? 0 : shape.length));
        }
        for (String row : shape) {
            if (row == null || row.length() < 1 || row.length() > 3) {
                throw new IllegalArgumentException("Crafting rows should be 1, 2, or 3 characters");
            }
        }
        this.rows = shape.clone();
        Map<Character, ItemStack> newIngredients = new HashMap<>();
        for (String row : shape) {
            for (char c : row.toCharArray()) {
                newIngredients.put(c, ingredients.get(c));
            }
        }
        this.ingredients = newIngredients;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        return setIngredient(key, ingredient, 0);
    }

    /** Data -1 (stored as 32767) matches any data value; the two-argument form wants data 0, as in 1.8. */
    @Deprecated
    public ShapedRecipe setIngredient(char key, Material ingredient, int raw) {
        if (!ingredients.containsKey(key)) {
            throw new IllegalArgumentException("Symbol does not appear in the shape:" + key);
        }
        if (raw == -1) {
            raw = Short.MAX_VALUE;
        }
        ingredients.put(key, new ItemStack(ingredient, 1, (short) raw));
        return this;
    }

    public Map<Character, ItemStack> getIngredientMap() {
        HashMap<Character, ItemStack> result = new HashMap<>();
        for (Map.Entry<Character, ItemStack> e : ingredients.entrySet()) {
            result.put(e.getKey(), e.getValue() == null ? null : e.getValue().clone());
        }
        return result;
    }

    public String[] getShape() {
        return rows.clone();
    }

    @Override
    public ItemStack getResult() {
        return output.clone();
    }
}
