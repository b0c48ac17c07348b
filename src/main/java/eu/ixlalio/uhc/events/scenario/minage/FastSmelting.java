/*
 * Speeds up furnaces. Each time a furnace starts burning fuel, a task runs every tick that adds
 * the configured speed to the furnace's cook time while fuel burns. The task stops itself once the
 * block is no longer a furnace, or once both cook time and burn time are zero. The speed is an
 * integer setting with its own config menu.
 */
package eu.ixlalio.uhc.events.scenario.minage;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.ui.config.MenuScenarios;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.variable.list.VariableInteger;

import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Furnace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class FastSmelting extends Scenario implements Listener {

    /**
     * Cook-time units added per server tick on top of normal progress. For example, speed 4 adds
     * 80 extra units over 20 ticks.
     */
    private Settings speed;

    public FastSmelting() {
        super("FastSmelting", ScenarioCategorie.MINAGE, new ItemStack(Material.FURNACE));

        speed = new Settings(ValueCategorie.SCENARIO, new VariableInteger("scenario.fastsmelting.speed",
                new ItemStack(Material.FURNACE), 4, 1, Integer.MAX_VALUE, 1, 2, 5));
    }

    @Override
    public void onStart() {
        EventManager.registerEvent(this, UHC.getInstance());
    }

    @Override
    public void onConfigMenu(ScorpionPlayer p) {
        new ConfigScenarioInventory(p).openMenu();
    }

    @EventHandler
    public void onFurnaceBurn(FurnaceBurnEvent e) {
        if (e.getBlock() == null) return;

        // The speed is read once here, so a running task keeps its value even if the setting
        // changes. The cast relies on the burning block being a furnace.
        startUpdate((Furnace) e.getBlock().getState(), (int) speed.getValue());
    }

    private void startUpdate(Furnace block, int speed) {
        new BukkitRunnable() {
            @Override
            public void run() {
                // The state is re-read each tick because the captured snapshot goes stale. If the
                // block was broken or replaced, it is no longer a Furnace and the task ends.
                BlockState state = block == null ? null : block.getBlock().getState();
                if (!(state instanceof Furnace)) {
                    cancel();
                    return;
                }
                Furnace furnace = (Furnace) state;

                // With no fuel and no cooking left, the cook time is reset and the task stops.
                if (furnace.getCookTime() <= 0 && furnace.getBurnTime() <= 0) {
                    furnace.setCookTime((short) 0);
                    furnace.update();

                    cancel();
                    return;
                }

                if (furnace.getBurnTime() > 0) {
                    // Added only while fuel burns. The sum is cast to short, so it wraps past
                    // 32767.
                    furnace.setCookTime((short) (furnace.getCookTime() + speed));
                    furnace.update();
                }
            }
        }.runTaskTimer(UHC.getInstance(), 1, 1);
    }

    private class ConfigScenarioInventory extends CustomInventory {


        public ConfigScenarioInventory(ScorpionPlayer sp) {
            super(sp, MEnum.MENU_CONFIG_SCENARIO.getText(sp, FastSmelting.this.getName()), 3, 1);
        }

        @Override
        public void setupMenu() {

            // Glass fills every slot first, and the return item at 9, the speed controls and the
            // close item at 17 then overwrite their panes.
            remplirInventory(new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_SCENARIO.getColor(), " ").toItemStack());

            addReturnItem(9, new MenuScenarios(player, 1), MEnum.RETURN_MENU.getText(player));

            speed.addSimpleNumberModifier(this, 1, 13, false, null);

            addCloseItem(17, MEnum.CLOSE_MENU.getText(player));

        }
    }

}
