/*
 * Category tags that group scenarios; each Scenario stores one.
 */
package eu.ixlalio.uhc.manager.scenarios;

public enum ScenarioCategorie {

    MINAGE,
    PVP,
    EFFETS,
    PVE,
    ENCHANTS,
    TEAMS,
    WORLD,
    OTHERS,
    GAMEMODES;

}
