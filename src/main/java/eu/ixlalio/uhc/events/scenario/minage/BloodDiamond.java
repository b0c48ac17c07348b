/*
 * Makes mining diamond ore cost health. Once the game starts, each diamond ore a player breaks
 * sends them a message with the configured amount and then applies that much damage through
 * EffectUtil. The amount is an integer setting edited in the scenario's own config menu.
 */
package eu.ixlalio.uhc.events.scenario.minage;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.ui.config.MenuScenarios;
import eu.ixlalio.uhc.util.player.EffectUtil;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.variable.list.VariableInteger;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BloodDiamond extends Scenario implements Listener {

    /**
     * Damage per diamond ore. It is read at each break, so a change made in the menu applies to
     * the next break.
     */
    private Settings healthTaken;

    private UHCMessage breakMessage;

    public BloodDiamond() {
        super("BloodDiamond", ScenarioCategorie.MINAGE, new ItemStack(Material.DIAMOND_ORE));

        healthTaken = new Settings(ValueCategorie.SCENARIO, new VariableInteger("scenario.blooddiamond.healthtaken",
                new ItemStack(Material.APPLE), 1, 1, Integer.MAX_VALUE, 1, 2, 3));

        breakMessage = new UHCMessage("scenario.blooddiamond.breakMessage");
    }


    @Override
    public void onStart() {
        EventManager.registerEvent(this, UHC.getInstance());
    }

    @Override
    public void onConfigMenu(ScorpionPlayer p) {
        new BloodDiamond.ConfigScenarioInventory(p).openMenu();
    }


    /**
     * With ignoreCancelled, breaks already cancelled by an earlier handler cost nothing.
     */
    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent e) {
        if (e.getPlayer() == null || e.getBlock() == null) return;

        // Every other block type is ignored.
        if (e.getBlock().getType() != Material.DIAMOND_ORE) return;

        Player p = e.getPlayer();

        // The message shows the value as text for the player's language and is sent before the
        // damage is applied.
        breakMessage.sendTo(p, healthTaken.getTextValue(ScorpionPlayer.getScorpionPlayer(p)));

        // The cast relies on the setting holding an Integer.
        EffectUtil.damage(p, (int) healthTaken.getValue());

    }


    private class ConfigScenarioInventory extends CustomInventory {


        public ConfigScenarioInventory(ScorpionPlayer sp) {
            super(sp, MEnum.MENU_CONFIG_SCENARIO.getText(sp, BloodDiamond.this.getName()), 3, 1);
        }

        @Override
        public void setupMenu() {


            ItemStack glass = new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_SCENARIO.getColor(), " ").toItemStack();
            // The whole menu is filled with glass first, so the return item at 9, the close item
            // at 17 and the number controls overwrite those panes.
            remplirInventory(glass);


            addReturnItem(9, new MenuScenarios(player, 1), MEnum.RETURN_MENU.getText(player));

            addCloseItem(17, MEnum.CLOSE_MENU.getText(player));

            healthTaken.addSimpleNumberModifier(this, 1, 13, false, null);
        }
    }
}
