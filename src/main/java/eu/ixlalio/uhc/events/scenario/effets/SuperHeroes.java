/*
 * Gives each playing player one random permanent power at game start, drawn only from the powers
 * switched on in the scenario menu. onStart runs chooseEffect for every playing player, which
 * records the draw in playerPower, and only then registers the listener. A revived player gets the
 * recorded power back, or a fresh draw if none was recorded. With the team option on, teammates
 * draw without replacement from one shared pool held in teamEffects. The icon material of the
 * drawn power decides which potion effects or extra health giveEffect applies.
 */
package eu.ixlalio.uhc.events.scenario.effets;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.GameReviveEvent;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.ui.config.MenuScenarios;
import eu.ixlalio.uhc.util.player.EffectUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.utils.inventory.CustomInventory;
import eu.ixlalio.utils.item.Item;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.variable.list.VariableBoolean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class SuperHeroes extends Scenario implements Listener {

    /**
     * Sent to a player after their draw, with the power's name in that player's language as
     * argument.
     */
    private UHCMessage powerMessage;

    /**
     * Boolean setting, false by default; when true, members of a team take their powers from one
     * shared pool.
     */
    private Settings oneEffectByTeam;

    /**
     * Each power is an on/off setting, and its icon material is also the key giveEffect switches
     * on, so no two powers may share a material.
     */
    private List<Settings> powers;

    /**
     * Remaining pool per team; it shrinks with each member's draw and is never refilled during the
     * game.
     */
    private HashMap<UHCTeam, List<Settings>> teamEffects = new HashMap<>();
    /**
     * Power drawn by each player, keyed by UUID, reused on revive and shown in the profile.
     */
    private HashMap<UUID, Settings> playerPower = new HashMap<>();

    public SuperHeroes() {
        super("SuperHeroes", ScenarioCategorie.EFFETS, new ItemStack(Material.LAPIS_BLOCK));

        powerMessage = new UHCMessage("scenario.superheroes.powerMessage");

        oneEffectByTeam = new Settings(ValueCategorie.SCENARIO, new VariableBoolean("scenario.superheroes.oneEffectByTeam", new ItemStack(Material.BANNER), false));

        // Insertion order sets the menu slots from 18 onward; five of the eight powers are enabled
        // by default.
        powers = new ArrayList<>();
        powers.add(new Settings(ValueCategorie.SCENARIO, new VariableBoolean("scenario.superheroes.speed2", new ItemStack(Material.IRON_BOOTS), true)));
        powers.add(new Settings(ValueCategorie.SCENARIO, new VariableBoolean("scenario.superheroes.strength1", new ItemStack(Material.IRON_SWORD), true)));
        powers.add(new Settings(ValueCategorie.SCENARIO, new VariableBoolean("scenario.superheroes.resistance2", new ItemStack(Material.DIAMOND_CHESTPLATE), true)));
        powers.add(new Settings(ValueCategorie.SCENARIO, new VariableBoolean("scenario.superheroes.resistance1fire1", new ItemStack(Material.CHAINMAIL_CHESTPLATE), false)));
        powers.add(new Settings(ValueCategorie.SCENARIO, new VariableBoolean("scenario.superheroes.jump4", new ItemStack(Material.FEATHER), true)));
        powers.add(new Settings(ValueCategorie.SCENARIO, new VariableBoolean("scenario.superheroes.haste2saturation", new ItemStack(Material.IRON_PICKAXE), false)));
        powers.add(new Settings(ValueCategorie.SCENARIO, new VariableBoolean("scenario.superheroes.hearths10", new ItemStack(Material.GOLDEN_APPLE), true)));
        powers.add(new Settings(ValueCategorie.SCENARIO, new VariableBoolean("scenario.superheroes.hearths6", new ItemStack(Material.APPLE), false)));
    }


    @Override
    public void onEnable(ScorpionPlayer sp) {
        // Drinking milk removes potion effects, which would strip most powers, so enabling the
        // scenario also switches off milk buckets and nether access.
        Values.NETHER_ACCESS.getSettings().changeValue(sp, false);
        Values.ITEM_MILK_BUCKET.getSettings().changeValue(sp, false);
    }

    @Override
    public List<String> onProfileInformations(ScorpionPlayer sp, UHCPlayer player) {
        List<String> infos = super.onProfileInformations(sp, player);

        UUID uuid = player.getUUID();

        // Only players who drew a power get this line; the power name is rendered in the viewed
        // player's language.
        if (playerPower.containsKey(uuid)) {
            infos.add(ChatColor.GOLD + "SuperHeroes " + ChatColor.DARK_GRAY + ">" + ChatColor.GRAY + " Effect: " + ChatColor.LIGHT_PURPLE + playerPower.get(uuid).getName(player.getScorpionPlayer()));
        }

        return infos;
    }

    @Override
    public void onConfigMenu(ScorpionPlayer p) {
        new ConfigScenarioInventory(p).openMenu();
    }

    @Override
    public void onStart() {
        // Read once so every player at start is handled in the same mode.
        boolean oneEffectByTeam = (boolean) this.oneEffectByTeam.getValue();

        UHCPlayerManager.getPlayingsPlayer().forEach(player -> chooseEffect(player, oneEffectByTeam));

        EventManager.registerEvent(this, UHC.getInstance());

    }

    @EventHandler
    public void onGameRevive(GameReviveEvent e) {
        Player player = e.getRevivePlayer().getPlayer();
        UUID uuid = player.getUniqueId();

        // A revived player who already drew keeps that power; one with no record, such as someone
        // not playing at start, gets a new draw.
        if (playerPower.containsKey(uuid))
            giveEffect(player, playerPower.get(uuid));
        else {
            chooseEffect(e.getRevivePlayer().getPlayer(), (boolean) oneEffectByTeam.getValue());
        }

    }


    private void chooseEffect(Player player, boolean isOneEffectByTeam) {
        // A fresh copy each call, so removing from it never touches the powers list itself.
        List<Settings> activatedPowers = getActivatedPowers();

        UHCTeam team = UHC.getTeam(player);

        // The first member of a team stores this copy as the team pool, and later members draw
        // from that stored list. Without a team, or with the option off, each player draws from a
        // private copy, so powers can repeat across players.
        if (team != null && isOneEffectByTeam) {
            if (!teamEffects.containsKey(team)) teamEffects.put(team, activatedPowers);

            activatedPowers = teamEffects.get(team);
        }

        // Picks and removes a random index, for example 0 to 2 in a pool of three. An empty pool
        // makes nextInt throw IllegalArgumentException, as for the fourth member of a team when
        // only three powers are enabled.
        Settings power = activatedPowers.remove(new Random().nextInt(activatedPowers.size()));

        playerPower.put(player.getUniqueId(), power);

        giveEffect(player, power);

        ScorpionPlayer sp = ScorpionPlayer.getScorpionPlayer(player);

        powerMessage.sendTo(sp, power.getName(sp));
    }

    private void giveEffect(Player player, Settings power) {

        // The switch covers all eight icon materials, and any other material gives nothing. The
        // numbers are passed to EffectUtil as they stand.
        switch (power.getVariable().getItemStack().getType()) {
            case IRON_BOOTS:
                EffectUtil.giveInfiniteEffect(player, PotionEffectType.SPEED, 2);
                break;
            case IRON_SWORD:
                EffectUtil.giveInfiniteEffect(player, PotionEffectType.INCREASE_DAMAGE, 1);
                break;
            case DIAMOND_CHESTPLATE:
                EffectUtil.giveInfiniteEffect(player, PotionEffectType.DAMAGE_RESISTANCE, 2);
                break;
            case CHAINMAIL_CHESTPLATE:
                EffectUtil.giveInfiniteEffect(player, PotionEffectType.DAMAGE_RESISTANCE, 1);
                EffectUtil.giveInfiniteEffect(player, PotionEffectType.FIRE_RESISTANCE, 1);
                break;
            case FEATHER:
                EffectUtil.giveInfiniteEffect(player, PotionEffectType.JUMP, 4);
                // The jump power also marks the player with NO_FALL metadata.
                Metadata.NO_FALL.add(player);
                break;
            case IRON_PICKAXE:
                EffectUtil.giveInfiniteEffect(player, PotionEffectType.FAST_DIGGING, 2);
                EffectUtil.giveInfiniteEffect(player, PotionEffectType.SATURATION, 1);
                break;
            case GOLDEN_APPLE:
                EffectUtil.addMaxHealth(player, 10, true);
                break;
            case APPLE:
                EffectUtil.addMaxHealth(player, 6, true);
                break;
        }
    }

    private List<Settings> getActivatedPowers() {
        // Keeps the powers whose boolean value is true. Wrapping the result in a new ArrayList
        // guarantees a mutable list, which chooseEffect needs to remove from.
        return new ArrayList<>(powers.stream().filter(power -> (boolean) power.getValue()).collect(Collectors.toList()));
    }


    private class ConfigScenarioInventory extends CustomInventory {


        public ConfigScenarioInventory(ScorpionPlayer sp) {
            super(sp, MEnum.MENU_CONFIG_SCENARIO.getText(sp, SuperHeroes.this.getName()), 3, 1);
        }

        @Override
        public void setupMenu() {
            ItemStack glass = new Item(Material.STAINED_GLASS_PANE, ConfigFile.UI_COLOR_SCENARIO.getColor(), " ").toItemStack();

            remplirLignesInventory(glass, 1);
            remplirLignesInventory(glass, 2);

            addReturnItem(0, new MenuScenarios(player, 1), MEnum.RETURN_MENU.getText(player));

            oneEffectByTeam.addItem(this, 4);

            addCloseItem(8, MEnum.CLOSE_MENU.getText(player));

            // The eight powers take consecutive slots 18 to 25.
            int slot = 18;

            for (Settings power : powers) {
                power.addItem(this, slot);
                slot++;
            }
        }
    }
}
