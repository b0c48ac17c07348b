package eu.ixlalio.uhc.game;

import eu.ixlalio.uhc.TestHost;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.server.enums.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.ClickType;

/** Shared steps of the game tests: a host, players, and the start through MenuPrincipal. */
final class Games {

    static CraftPlayer host;

    private Games() {
    }

    /** Starts the server with a host (op, /sethost) and the given players; a small arena. */
    static List<CraftPlayer> setup(String... names) throws Exception {
        return setupWith("", names);
    }

    /** Same, with lines written into config.yml before the plugin loads. */
    static List<CraftPlayer> setupWith(String configYml, String... names) throws Exception {
        TestHost.start(folder -> TestHost.write(new File(folder, "config.yml"), configYml));
        host = TestHost.host("Host");
        TestHost.say(host, "/openwl");
        List<CraftPlayer> players = new ArrayList<>();
        for (String name : names) {
            players.add(TestHost.join(name));
        }
        set(Values.BORDER_SIZE_INIT, 150);
        ConfigFile.COOLDOWN_TIME.setValue(5);
        return players;
    }

    static void set(Values value, Object v) {
        value.getSettings().setValue(v);
    }

    /** The host clicks the start button (slot 49) of MenuPrincipal, opened with the config item. */
    static void clickStart() {
        TestHost.configMenu(host, 49);
        TestHost.server.tick();
    }

    /** Start, confirmation, then ticks until the game is IN_GAME. */
    static void launch() {
        clickStart();
        clickStart();
        for (int i = 0; i < 400 && Status.getCurrentStatus() != Status.IN_GAME; i++) {
            TestHost.server.tick();
        }
    }

    /** Invincibility and PvP end at 10 s; the game starts and runs 11 s, so players can fight. */
    static void launchToPvp() {
        set(Values.TIMERS_DEGATS, 10);
        set(Values.TIMERS_PVP, 10);
        launch();
        seconds(11);
    }

    /** Random teams of two instead of FFA. */
    static void teamsOfTwo() {
        set(Values.TEAM_FFA, false);
        set(Values.TEAM_RANDOM_TEAM, true);
        set(Values.TEAM_NUMBER, 2);
    }

    /** The player was sent this message (its chat part; texts may also carry {title:...} parts). */
    static boolean got(CraftPlayer p, MEnum message, Object... args) {
        return got(p, message.getText(p, args));
    }

    static boolean got(CraftPlayer p, String text) {
        return p.getMessages().stream().anyMatch(m -> !m.isEmpty() && text.contains(m));
    }

    /** Advances the game by whole seconds. */
    static void seconds(int n) {
        TestHost.server.tick(20 * n);
    }

    /** The host toggles these scenarios in MenuScenarios (main menu slot 13), clicking each one's icon. */
    static void toggleScenarios(String... names) {
        TestHost.configMenu(host, 13);
        for (String name : names) {
            int slot = TestHost.slotOf(host, org.bukkit.ChatColor.AQUA + name);
            if (slot < 0) {
                throw new AssertionError(name + " not shown in " + host.getOpenInventory().getTitle());
            }
            TestHost.click(host, slot, ClickType.LEFT);
        }
    }

    /** The host opens the config menu of an enabled scenario (active tab, left click) and clicks these slots. */
    static void configureScenario(String name, int... slots) {
        TestHost.configMenu(host, 13, 2);
        TestHost.click(host, TestHost.slotOf(host, org.bukkit.ChatColor.AQUA + name), ClickType.LEFT);
        for (int slot : slots) {
            TestHost.click(host, slot, ClickType.LEFT);
        }
    }

    /** The item stacks lying within the given distance of a spot. */
    static List<org.bukkit.inventory.ItemStack> drops(org.bukkit.Location at, double radius) {
        List<org.bukkit.inventory.ItemStack> items = new ArrayList<>();
        at.getWorld().getNearbyEntities(at, radius, radius, radius).stream()
                .filter(e -> e instanceof org.bukkit.entity.Item)
                .forEach(e -> items.add(((org.bukkit.entity.Item) e).getItemStack()));
        return items;
    }

    /** The vanilla recipe is made known to the server and laid out in the player's open workbench; the shown result. */
    static org.bukkit.inventory.ItemStack craft(CraftPlayer p, org.bukkit.inventory.ShapedRecipe recipe) {
        org.bukkit.Bukkit.addRecipe(recipe);
        org.bukkit.inventory.Inventory grid = p.getOpenInventory().getTopInventory();
        for (int i = 1; i < 10; i++) {
            grid.setItem(i, null);
        }
        String[] shape = recipe.getShape();
        for (int y = 0; y < shape.length; y++) {
            for (int x = 0; x < shape[y].length(); x++) {
                grid.setItem(1 + y * 3 + x, recipe.getIngredientMap().get(shape[y].charAt(x)));
            }
        }
        org.bukkit.craftbukkit.v1_8_R3.PlayerActions.clickSlot(p, 20, ClickType.LEFT); // an empty inventory slot: the grid is matched
        return grid.getItem(0);
    }

    static org.bukkit.inventory.ShapedRecipe recipe(org.bukkit.Material result, String... shape) {
        return new org.bukkit.inventory.ShapedRecipe(new org.bukkit.inventory.ItemStack(result)).shape(shape);
    }
}
