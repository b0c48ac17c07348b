/*
 * A Scenario that also carries a scoreboard flag; ScenarioManager keeps instances of this type
 * apart from normal scenarios. createScoreboard does nothing here.
 */
package eu.ixlalio.uhc.manager.scenarios;

import eu.ixlalio.scoreboard.SidebarManager;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.inventory.ItemStack;

public class Gamemode extends Scenario {

    private boolean haveScoreboard;

    public Gamemode(String name, ScenarioCategorie cat, ItemStack item, boolean haveScoreboard) {
        super(name, cat, item);
        this.haveScoreboard = haveScoreboard;
    }

    public boolean haveScoreboard() {
        return haveScoreboard;
    }

    public void createScoreboard(ScorpionPlayer p, SidebarManager.SidebarEditor e) {

    }

}
