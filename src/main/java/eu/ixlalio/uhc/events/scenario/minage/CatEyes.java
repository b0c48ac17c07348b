/*
 * Gives night vision for the rest of the game. At start, every online player receives an infinite
 * night vision effect, not only those playing. The listener, registered afterwards, applies the
 * effect again to each revived player.
 */
package eu.ixlalio.uhc.events.scenario.minage;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.GameReviveEvent;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.util.player.EffectUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class CatEyes extends Scenario implements Listener {


    public CatEyes() {
        super("CatEyes", ScenarioCategorie.MINAGE, new ItemStack(Material.TORCH));
    }

    @Override
    public void onStart() {
        Bukkit.getOnlinePlayers().forEach(player -> EffectUtil.giveInfiniteEffect(player, PotionEffectType.NIGHT_VISION, 1));

        EventManager.registerEvent(this, UHC.getInstance());
    }

    @EventHandler
    public void onGameRevive(GameReviveEvent e) {
        // The same infinite effect is given on revive, so a returning player has night vision
        // again.
        EffectUtil.giveInfiniteEffect(e.getRevivePlayer().getPlayer(), PotionEffectType.NIGHT_VISION, 1);
    }

}
