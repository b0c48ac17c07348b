/*
 * Announces a change to one Scenario, set at construction with no setter; the static
 * getHandlerList and the instance getHandlers return the same shared listener list.
 */
package eu.ixlalio.uhc.events.custom.server;

import eu.ixlalio.uhc.manager.scenarios.Scenario;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ScenarioChangeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private Scenario scenario;

    public ScenarioChangeEvent(Scenario scenario) {
        this.scenario = scenario;
    }

    public Scenario getScenario() {
        return scenario;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
