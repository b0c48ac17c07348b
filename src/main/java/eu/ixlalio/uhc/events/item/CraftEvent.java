/*
 * Enforces the crafting settings. While a recipe is being prepared, the result slot is emptied for
 * disabled golden apples, tool families, items tied to disabled CRAFT settings and fireworks.
 * While double arrows are on, taking arrows from the result slot hands over 8 of them. Every block
 * goes through blockItemCraft, which also messages each player viewing the grid.
 */
package eu.ixlalio.uhc.events.item;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;

public class CraftEvent implements Listener {

    @EventHandler
    public void onCraft(CraftItemEvent e) {
        if(e.getRecipe() == null || e.getRecipe().getResult() == null || e.getRecipe().getResult().getType() == null)
            return;

        if(!Values.CUSTOMCRAFT_DOUBLEARROW.getBoolean())
            return;

        ItemStack result = e.getRecipe().getResult();

        if(e.getCurrentItem() == null || e.getCurrentItem().getType() == null)
            return;

        if(e.getCurrentItem().getType() != result.getType())
            return;

        // Slot 0 is the result slot of the crafting grid, so clicks on ingredient slots holding
        // arrows are left alone; the stack is set to 8 whatever amount the recipe gives.
        if(result.getType() != Material.ARROW || e.getSlot() != 0)
            return;

        e.setCurrentItem(new ItemStack(Material.ARROW, 8));
    }

    @EventHandler
    public void onPrepareCraft(PrepareItemCraftEvent e) {
        if(e.getRecipe() == null || e.getRecipe().getResult() == null || e.getRecipe().getResult().getType() == null)
            return;

        final ItemStack stack = e.getRecipe().getResult();

        if(stack.getType() == Material.GOLDEN_APPLE) {
            // A golden apple with data value 1 is the enchanted kind and has its own setting. A
            // plain golden apple is only blocked when the result has no item meta. Either way the
            // method returns here, so the later checks never see apples.
            if(stack.getDurability() == 1) {
                if(!Values.CRAFT_GOLDEN_NOTCH.getBoolean())
                    blockItemCraft(e);
            } else {
                if(!Values.CRAFT_GOLDEN_APPLE.getBoolean() && !stack.hasItemMeta()) {
                    blockItemCraft(e);
                }
            }
            return;
        }

        // Tool checks match on the material name, so with swords off every WOOD_, STONE_, IRON_,
        // GOLD_ and DIAMOND_SWORD result is cleared; the first matching family returns.
        if(!Values.CRAFT_SWORD.getBoolean() && stack.getType().name().toLowerCase().contains("_sword")) {
            blockItemCraft(e);
            return;
        }

        if(!Values.CRAFT_PICKAXE.getBoolean() && stack.getType().name().toLowerCase().contains("_pickaxe")) {
            blockItemCraft(e);
            return;
        }

        if(!Values.CRAFT_AXE.getBoolean() && stack.getType().name().toLowerCase().contains("_axe")) {
            blockItemCraft(e);
            return;
        }

        if(!Values.CRAFT_SPADE.getBoolean() && stack.getType().name().toLowerCase().contains("_spade")) {
            blockItemCraft(e);
            return;
        }

        if(!Values.CRAFT_HOE.getBoolean() && stack.getType().name().toLowerCase().contains("_hoe")) {
            blockItemCraft(e);
            return;
        }

        // Each CRAFT setting whose value is false clears the result when its item type equals the
        // result type; the loop does not stop, and the firework check below still runs.
        for(Settings param : SettingsManager.getSettings(ValueCategorie.CRAFT)) {
            if(!(boolean) param.getValue() && stack.getType() == param.getVariable().getItemStack().getType())
                blockItemCraft(e);
        }

        if(!Values.CUSTOMCRAFT_FIREWORK.getBoolean() && stack.getType() == Material.FIREWORK)
            blockItemCraft(e);
    }

    public static void blockItemCraft(PrepareItemCraftEvent e) {
        e.getInventory().setResult(new ItemStack(Material.AIR));
        e.getViewers().forEach(viewer -> {
            if(viewer instanceof Player)
                MEnum.EVENTS_BLOCK_CRAFT.sendTo((Player) viewer);
        });
    }
}
