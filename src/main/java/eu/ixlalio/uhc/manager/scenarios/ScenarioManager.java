/*
 * Holds the static list of all scenarios and answers queries over it. loadScenarios resets the
 * list and constructs each built-in scenario, and each constructor adds itself, so list order
 * follows construction order. loadScenarios must run first, since the list is null until then.
 * startScenarios calls onStart on the scenarios enabled at that moment. The other methods filter
 * by Gamemode type and enabled state, or turn counts into menu rows of nine or pages of 35.
 */
package eu.ixlalio.uhc.manager.scenarios;

import eu.ixlalio.uhc.events.scenario.AssaultBattery;
import eu.ixlalio.uhc.events.scenario.NoFireWeapons;
import eu.ixlalio.uhc.events.scenario.Timber;
import eu.ixlalio.uhc.events.scenario.effets.NoFood;
import eu.ixlalio.uhc.events.scenario.effets.SuperHeroes;
import eu.ixlalio.uhc.events.scenario.minage.BloodDiamond;
import eu.ixlalio.uhc.events.scenario.minage.CatEyes;
import eu.ixlalio.uhc.events.scenario.minage.CutClean;
import eu.ixlalio.uhc.events.scenario.minage.DiamondLess;
import eu.ixlalio.uhc.events.scenario.minage.FastSmelting;
import eu.ixlalio.uhc.events.scenario.minage.GoldLess;
import eu.ixlalio.uhc.events.scenario.minage.HasteyBoys;
import eu.ixlalio.uhc.events.scenario.others.Rush;
import eu.ixlalio.uhc.events.scenario.others.VanillaPlus;
import eu.ixlalio.uhc.events.scenario.pve.FireLess;
import eu.ixlalio.uhc.events.scenario.pve.NoFall;
import eu.ixlalio.uhc.events.scenario.pvp.NoAnvil;
import eu.ixlalio.uhc.events.scenario.pvp.NoBookShelf;
import eu.ixlalio.uhc.events.scenario.pvp.NoBow;
import eu.ixlalio.uhc.events.scenario.pvp.NoCleanUP;
import eu.ixlalio.uhc.events.scenario.pvp.NoDiamondArmor;
import eu.ixlalio.uhc.events.scenario.pvp.NoEnchant;
import eu.ixlalio.uhc.events.scenario.pvp.NoRod;
import eu.ixlalio.uhc.events.scenario.pvp.NoSword;
import eu.ixlalio.uhc.events.scenario.pvp.TimeBomb;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ScenarioManager {

    private static List<Scenario> scenarios;

    public static void loadScenarios() {
        // The list must exist before the constructors below run, because each one adds itself to
        // it. Calling this again drops the previous instances and re-applies the template's
        // enabled states to new ones.
        scenarios = new ArrayList<>();

        //Minage
        new CutClean();
        new FastSmelting();
        new HasteyBoys();
        new BloodDiamond();
        new GoldLess();
        new DiamondLess();
        new CatEyes();

        //PVP
        new TimeBomb();
        new NoSword();
        new NoBow();
        new NoRod();
        new NoAnvil();
        new NoBookShelf();
        new NoEnchant();
        new NoDiamondArmor();

        //Effets
        new SuperHeroes();
        new NoFood();

        //PVE
        new FireLess();
        new NoFall();
        new NoFireWeapons();
        new NoCleanUP();

        //World
        new Timber();

        //Others
        new VanillaPlus();
        new Rush();

        // Constructed last, so it sits last in the list and after the others in every filtered
        // result.
        new AssaultBattery();
    }

    public static void startScenarios() {
        scenarios.forEach(sc -> {
            if (sc.isEnable()) sc.onStart();
        });
    }

    /**
     * This is the live list, not a copy, so changes to it change the registry.
     */
    public static List<Scenario> getScenarios() {
        return scenarios;
    }

    public static int getCategories() {
        // For example, 36 disabled normal scenarios give ceil(36/35)+2 = 4, and none give 2.
        return (int) Math.ceil(getNormalScenarios().size() / 35.0) + 2;
    }

    public static List<Scenario> getNormalScenarios() {
        // Here "normal" excludes both gamemodes and scenarios that are already enabled.
        return scenarios.stream().filter(sc -> !(sc instanceof Gamemode) && !sc.isEnable()).collect(Collectors.toList());
    }

    public static List<Scenario> getActivatedNormalScenarios() {
        return scenarios.stream().filter(sc -> !(sc instanceof Gamemode) && sc.isEnable()).collect(Collectors.toList());
    }

    public static int getActivatedNormalScenariosLines() {
        // Rows of nine slots: 10 activated normal scenarios give ceil(10/9) = 2 rows, and none
        // give 0.
        return (int) Math.ceil(getActivatedNormalScenarios().size() / 9.0);
    }

    public static List<Scenario> getActivatedScenarios() {
        return scenarios.stream().filter(sc -> sc.isEnable()).collect(Collectors.toList());
    }

    public static int getActivatedScenariosLines() {
        return (int) Math.ceil(getActivatedScenarios().size() / 9.0);
    }

    public static Scenario getScenario(String name) {
        // Names match exactly and case-sensitively; the first match wins, and null is returned
        // when nothing matches.
        return scenarios.stream().filter(sc -> sc.getName().equals(name)).findFirst().orElse(null);
    }

    public static boolean isEnable(String name) {
        Scenario sc = getScenario(name);
        // An unknown name counts as not enabled instead of failing.
        if(sc == null) return false;
        return sc.isEnable();
    }

    public static List<Gamemode> getGamemodes() {
        return scenarios.stream().filter(sc -> sc instanceof Gamemode).map(sc -> (Gamemode) sc).collect(Collectors.toList());
    }

    public static int getGamemodeLines() {
        return (int) Math.ceil(getGamemodes().size() / 9.0);
    }

    public static List<Gamemode> getActivatedGamemodes() {
        return scenarios.stream().filter(sc -> sc instanceof Gamemode && sc.isEnable()).map(sc -> (Gamemode) sc).collect(Collectors.toList());
    }

    /**
     * Uses the same filter as getActivatedNormalScenarios and returns a new list on each call.
     */
    public static List<Scenario> getActivatedNormalScenario() {
        return scenarios.stream().filter(sc -> !(sc instanceof Gamemode) && sc.isEnable()).collect(Collectors.toList());
    }
}
