// Stand-in for the Bukkit 1.8.8 API type org.bukkit.inventory.CraftingInventory: result slot 0, then the 2x2 or 3x3 matrix.
package org.bukkit.inventory;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryType;

public class CraftingInventory extends Inventory {

    /** type is CRAFTING (a player's own 2x2 grid) or WORKBENCH (3x3). */
    public CraftingInventory(InventoryHolder holder, InventoryType type) {
        super(holder, type, null);
    }

    public void setResult(ItemStack newResult) {
        setItem(0, newResult);
    }

    public ItemStack[] getMatrix() {
        ItemStack[] matrix = new ItemStack[getSize() - 1];
        for (int i = 0; i < matrix.length; i++) {
            matrix[i] = getItem(i + 1);
        }
        return matrix;
    }

    /** The server recipe the matrix currently matches, or null. */
    public Recipe getRecipe() {
        int width = getType() == InventoryType.WORKBENCH ? 3 : 2;
        ItemStack[] matrix = getMatrix();
        Iterator<Recipe> it = Bukkit.getServer().recipeIterator();
        while (it.hasNext()) {
            Recipe recipe = it.next();
            // Only shaped recipes are tried, so a grid that matches just a shapeless recipe gives
            // null here, unlike Bukkit, which returns whatever recipe the server matched,
            // shapeless ones included.
            if (recipe instanceof ShapedRecipe && matches((ShapedRecipe) recipe, matrix, width)) {
                return recipe;
            }
        }
        return null;
    }

    /** A shaped recipe matches at any offset, mirrored or not, with every other cell empty. */
    private static boolean matches(ShapedRecipe recipe, ItemStack[] matrix, int width) {
        String[] shape = recipe.getShape();
        int h = shape.length;
        int w = 0;
        for (String row : shape) {
            w = Math.max(w, row.length());
        }
        for (int dx = 0; dx + w <= width; dx++) {
            for (int dy = 0; dy + h <= width; dy++) {
                for (int mirror = 0; mirror < 2; mirror++) {
                    if (matchesAt(recipe, matrix, width, dx, dy, w, h, mirror == 1)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean matchesAt(ShapedRecipe recipe, ItemStack[] matrix, int width, int dx, int dy, int w, int h,
            boolean mirror) {
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < width; y++) {
                ItemStack cell = matrix[y * width + x];
                ItemStack wanted = null;
                int sx = x - dx;
                int sy = y - dy;
                if (sx >= 0 && sy >= 0 && sx < w && sy < h) {
                    String row = recipe.getShape()[sy];
                    int col = mirror ? w - 1 - sx : sx;
                    char c = col < row.length() ? row.charAt(col) : ' ';
                    wanted = recipe.getIngredientMap().get(c);
                }
                if (wanted == null) {
                    if (cell != null) {
                        return false;
                    }
                } else if (cell == null || cell.getType() != wanted.getType()
                        || (wanted.getDurability() != Short.MAX_VALUE && wanted.getDurability() != cell.getDurability())) {
                    return false;
                }
            }
        }
        return true;
    }
}
