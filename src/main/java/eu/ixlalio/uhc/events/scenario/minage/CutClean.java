/*
 * Turns raw drops into their cooked or smelted form as they appear in the world once the game
 * starts. Raw meats and fish become their cooked versions. Gold and iron ore become ingots, and an
 * experience orb worth 2 spawns at the drop location.
 */
package eu.ixlalio.uhc.events.scenario.minage;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;

import org.bukkit.Material;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class CutClean extends Scenario implements Listener {

    public CutClean() {
        super("CutClean", ScenarioCategorie.MINAGE, new ItemStack(Material.IRON_ORE));
    }

    @Override
    public void onStart() {
        EventManager.registerEvent(this, UHC.getInstance());
    }

    /**
     * LOW priority runs before NORMAL and higher handlers, so those see the converted type.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onItemSpawn(ItemSpawnEvent e) {
        // Skips spawns with no entity, stack or type, and air stacks, so only real items are
        // examined.
        if (e.getEntity() == null || e.getEntity().getItemStack() == null || e.getEntity().getItemStack().getType() == null
                || e.getEntity().getItemStack().getType() == Material.AIR) return;

        ItemStack item = e.getEntity().getItemStack();
        // Only the eight listed materials change, and anything else is left as is. For example,
        // dropped RAW_BEEF becomes COOKED_BEEF with no orb, while GOLD_ORE becomes GOLD_INGOT plus
        // a 2-point orb. setType keeps the stack amount.
        if (item.getType() == Material.RAW_CHICKEN) {
            item.setType(Material.COOKED_CHICKEN);
        } else if (item.getType() == Material.MUTTON) {
            item.setType(Material.COOKED_MUTTON);
        } else if (item.getType() == Material.RABBIT) {
            item.setType(Material.COOKED_RABBIT);
        } else if (item.getType() == Material.RAW_BEEF) {
            item.setType(Material.COOKED_BEEF);
        } else if (item.getType() == Material.PORK) {
            item.setType(Material.GRILLED_PORK);
        } else if (item.getType() == Material.RAW_FISH) {
            item.setType(Material.COOKED_FISH);
        } else if (item.getType() == Material.GOLD_ORE) {
            item.setType(Material.GOLD_INGOT);
            // The orb is spawned at the event location in the item's world.
            ExperienceOrb orb = e.getEntity().getWorld().spawn(e.getLocation(), ExperienceOrb.class);
            orb.setExperience(2);
        } else if (item.getType() == Material.IRON_ORE) {
            item.setType(Material.IRON_INGOT);
            ExperienceOrb orb = e.getEntity().getWorld().spawn(e.getLocation(), ExperienceOrb.class);
            orb.setExperience(2);
        }


    }

}
