/*
 * Drives the match lifecycle through static steps that move the shared Status value from WAITING
 * to COOLDOWN, IN_GAME, FINISH and RESTART. setupHost loads worlds, data and modules at startup
 * and ends in WAITING. startCooldown runs only from WAITING; it prepares scoreboard, timers,
 * borders and teams, then starts a CooldownTask. finishCooldown takes the spawn location of each
 * player and runs a TeleportationTask whose callback prepares every playing player and then calls
 * startGame. finishGame stops game events and asks the proxy to stop the server, and resetGame
 * saves every store, disconnects the database and resets the game worlds.
 */
package eu.ixlalio.uhc.manager;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.EventRegister;
import eu.ixlalio.uhc.manager.game.CustomCraftManager;
import eu.ixlalio.uhc.manager.game.DropManager;
import eu.ixlalio.uhc.manager.game.holograms.HologramManager;
import eu.ixlalio.uhc.manager.game.rules.RulesManager;
import eu.ixlalio.uhc.manager.game.whitelist.WhitelistManager;
import eu.ixlalio.uhc.manager.integration.IntegrationManager;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.modules.ModuleManager;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.PermissionManager;
import eu.ixlalio.uhc.manager.players.stats.StatsManager;
import eu.ixlalio.uhc.manager.scenarios.ScenarioManager;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.database.DatabaseManager;
import eu.ixlalio.uhc.manager.settings.limits.LimitsManager;
import eu.ixlalio.uhc.manager.settings.templates.TemplateManager;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.manager.teams.UHCTeamManager;
import eu.ixlalio.uhc.manager.world.GameWorldManager;
import eu.ixlalio.uhc.manager.world.schematics.SchematicsManager;
import eu.ixlalio.uhc.scoreboard.ScoreboardLife;
import eu.ixlalio.uhc.scoreboard.TabManager;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.tasks.runnable.CooldownTask;
import eu.ixlalio.uhc.tasks.runnable.GameTimer;
import eu.ixlalio.uhc.tasks.runnable.TeleportationTask;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.uhc.util.player.MovementUtil;
import eu.ixlalio.uhc.util.server.PacketUtil;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.border.BorderUtil;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;
import eu.ixlalio.utils.RankUtils;
import eu.ixlalio.utils.task.Cooldown;
import eu.ixlalio.utils.variable.list.VariableList;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GameManager {
    
    /**
     * Configurer les fonctions d'hebergeur du jeu
     */
    public static void setupHost() {
        // Initialisation
        GameWorldManager.initGameWorlds();
        // Worlds are initialised first, then schematics are loaded and only lobby events are
        // registered; game events wait for startGame.
        SchematicsManager.loadSchematics();
        EventRegister.registerLobbyEvents(UHC.getInstance());
        // Charger les modules importants du jeu
        LangueManager.loadLangues();               // Les langues
        // Each load below runs once, in this order, before anything reads its data; languages come
        // first and database second.
        DatabaseManager.loadDatabase();            // La base de donnees
        PermissionManager.loadPermissions();       // Les permissions
        WhitelistManager.loadWhitelists();         // Les whitelists
        UHCPlayerManager.loadPlayers();            // Les joueurs UHC
        TemplateManager.loadTemplates();           // Les modeles de configurations
        ScenarioManager.loadScenarios();           // Les scenarios
        ModuleManager.loadModules();               // Les autres modules
        ModuleManager.missingModules();            // Les modules manquants
        // Sauvegarder les informations
        LangueManager.saveLangues();               // Les langues
        // Languages and templates are written back right after loading, so the files on disk match
        // what was just loaded.
        TemplateManager.saveTemplates();           // Les modeles de configurations
        // Configuration
        ServerUtil.setupWhitelist();               // La whitelist du serveur
        TabManager.setupTab();                     // Le tab
        UHCTeamManager.resetInstance();            // L'instance des equipes
        ServerUtil.setupBungeeCordChannel(UHC.getInstance());  // Les canaux BungeeCord
        IntegrationManager.setup();                // Les differentes integrations
        HologramManager.loadHolograms();           // Les hologrammes
        RulesManager.loadRules();                  // Les reglements
        // Limits are the last load step; the status then becomes WAITING, the only status that
        // startCooldown accepts.
        LimitsManager.loadLimits();                // Les limites
        // Reussite
        Status.setCurrentStatus(Status.WAITING);
    }
    
    /**
     * Commencer le Cooldown
     */
    public static void startCooldown() {
        // A call in any other status does nothing, so the cooldown cannot be started twice or
        // after the game has begun.
        if (Status.getCurrentStatus() != Status.WAITING) {
            return;
        }
        // The status changes before any other step, so a second call made while this one runs
        // stops at the guard above.
        Status.setCurrentStatus(Status.COOLDOWN);
        // inverseBypassMode toggles the flag, so it is called only for players whose bypass mode
        // is on; every online player ends the loop with bypass off.
        for (UHCPlayer players : UHCPlayerManager.getOnlineUHCPlayers()) {
            if (!players.isBypassMode()) {
                continue;
            }
            players.inverseBypassMode();
        }
        // When game ranks must stay hidden in chat, the tab link of RankUtils is turned off.
        if (!Values.CHAT_SEE_GAME_RANKS.getBoolean()) {
            RankUtils.setLinkTab(false);
        }
        ScoreboardLife.setup();      // Charger le scoreboard
        TimerManager.registerTimers();       // Config les timers
        BorderUtil.createBorders();          // Les bordures
        // Teams are generated here, once the scoreboard, timers and borders already exist.
        UHC.getTeamManager().generateTeams();  // Initialisation des equipes
        new CooldownTask();
    }
    
    /**
     * Initialiser les joueurs et finir le Cooldown
     * @param locations Les informations des coordonnees pour les joueurs
     */
    public static void finishCooldown(HashMap<UHCPlayer, Location> locations) {
        // A snapshot of the playing players, taken when this method is called and not when the
        // teleport finishes; the callback below prepares exactly this list.
        ArrayList<UHCPlayer> players = new ArrayList<>(UHCPlayerManager.getPlayings());
        // Teleportation
        new TeleportationTask(locations, () -> {
            // Retirer tous les joueurs de la whitelist
            Bukkit.getWhitelistedPlayers().forEach((player) -> {
                // The whitelist is emptied first and then holds every player online at that
                // moment, so a player who is offline when the teleport ends is left off it.
                player.setWhitelisted(false);
            });
            Bukkit.getOnlinePlayers().forEach((player) -> {
                // Whitelist activer
                player.setWhitelisted(true);
                // Online players who are not playing become spectators above the arena centre; the
                // 0.5 offsets put them in the middle of the block.
                if (!UHCPlayerManager.getPlayer(player).isPlaying()) {
                    Player staff = player.getPlayer();
                    staff.setGameMode(GameMode.SPECTATOR);
                    staff.teleport(new Location(ArenaUtil.getArenaWorld(), 0.5, 150.0, 0.5));
                }
            });
            // Counts the ranking slots filled so far; only the first ten prepared players get a
            // slot.
            int i = 0;
            // In mystery team mode the team item is added to the no-drop inventory setting: banner
            // type 1 adds a banner, type 2 a firework, and any other value adds nothing.
            boolean isMysteryTeam = Values.TEAM_MYSTERY_TEAM.getBoolean();
            if (isMysteryTeam) {
                int bannerType = Values.TEAM_BANNER_TYPE.getInteger();
                if (bannerType == 1) {
                    Values.INVENTORY_NO_DROP.getSettings().addItemStack(null, new ItemStack(Material.BANNER, 1));
                } else if (bannerType == 2) {
                    Values.INVENTORY_NO_DROP.getSettings().addItemStack(null, new ItemStack(Material.FIREWORK, 1));
                }
            }
            // A banner time of 0 means the team item is handed out at once in the loop below.
            int bannerTime = Values.TEAM_BANNER_TIME.getInteger();
            for (UHCPlayer player2 : players) {
                Player p = player2.getPlayer();
                // Players who are no longer online have no Player object and are skipped without
                // any reset.
                if (p == null) {
                    continue;
                }
                // An exception for one player is only printed, so the remaining players are still
                // prepared; the failing player keeps whatever steps ran before the error.
                try {
                    p.setMaxHealth(20.0);             // Donner l'hearts
                    p.setHealth(20.0);  
                    p.setGameMode(GameMode.SURVIVAL);        // Set survival
                    p.getInventory().clear();                // Vider l'inventaire
                    // Donner l'inventaire
                    Values.INVENTORY_START.getListItemStack().forEach(item -> InventoryUtil.addItem(p, item));
                    // Donner le diamond pickaxe
                    if (player2.getModifiers().getGiveDiamondPickaxe() == 1) {
                        // The pickaxe is given only when the player's modifier is exactly 1, with
                        // Efficiency IV.
                        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE, 1);
                        pickaxe.addEnchantment(Enchantment.DIG_SPEED, 4);
                        InventoryUtil.addItem(p, pickaxe);
                    }
                    // 0.2 is the Bukkit default walk speed.
                    p.setWalkSpeed(0.2F);             // Set la vitesse
                    p.setFoodLevel(20);
                    ScoreboardLife.updateHealth(p);   // Mettre a jour le scoreboard
                    MovementUtil.unfreeze(p);                 // Deactiver le freeze
                    PacketUtil.changeCoords(p);               // Reset les coordonnees
                    // Team
                    UHCTeam team = UHC.getTeam(player2);
                    if (team != null) {
                        // The item is given here only with mystery teams and a banner time of 0;
                        // players without a team never receive it.
                        if (isMysteryTeam && bannerTime == 0) {
                            team.giveTeamItem(p);
                        }
                    }
                    // Classement
                    if (i < 10) {
                        // Slots fill in list order: the first prepared player goes to slot 0, the
                        // tenth to slot 9, and later players are not ranked.
                        UHC.getScoreboard().getClassement()[i] = player2.getUUID();
                        i++;
                    }
                } catch (Exception e) {
                    // The message names the player whose preparation threw.
                    System.out.println("(SupUHC) TP: Erreur dans la teleportation du joueur " + player2.getName());
                }
            }
            // The game starts only after every player in the snapshot has been handled, and the
            // start message follows.
            startGame();
            MEnum.GAME_START.sendAll();
        });
    }
    
    /**
     * Commencer le jeu
     */
    public static void startGame() {
        // Status
        Status.setCurrentStatus(Status.IN_GAME);
        // Evenements
        EventRegister.registerGameEvents(UHC.getInstance());
        // Bordures
        BorderUtil.setupBorderSystem();
        // Timers
        TimerManager.setupGame();
        // Timers are set up before the GameTimer is created; the scoreboard switch, custom crafts,
        // drops, stats and scenarios come after.
        new GameTimer();
        // Scoreboard
        UHC.getScoreboard().switchScoreboard();
        // Items customs
        CustomCraftManager.registerAll();
        // Drops
        DropManager.startDrops();
        // Stats
        StatsManager.startStats();
        // Scenarios
        ScenarioManager.startScenarios();
    }
    
    /**
     * Terminer le jeu
     */
    public static void finishGame() {
        // Status
        Status.setCurrentStatus(Status.FINISH);
        // Supprimer les evenements du jeu
        EventRegister.unregisterGameEvents();
        // Teleporter en fin de partie
        if (ConfigFile.FINISH_TP_ENABLE.getBoolean()) {
            // When end teleport is on, every online player, spectators included, goes to the
            // configured location.
            Location loc = ConfigFile.FINISH_TP_LOCATION.getLocation();
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.teleport(loc);
            }
        }
        // Reset holos
        new Cooldown(1) {
            // The holograms are refreshed through a Cooldown of 1 instead of at once, after the
            // teleports above.
            public void onFinish() {
                HologramManager.refreshHolograms();
            }
        };
        // BungeeCord
        ServerUtil.sendStopRequest();
    }
    
    /**
     * Reinitialiser le jeu
     */
    public static void resetGame() {
        // Status
        Status.setCurrentStatus(Status.RESTART);
        // Scoreboard
        ScoreboardLife.unregister();
        // Sauvegarder les informations
        PermissionManager.savePermissions();  // Les permissions
        // Each store is saved once; modules are unloaded only after the player data is saved.
        HologramManager.saveHolograms();      // Les hologrammes
        RulesManager.saveRules();             // Les reglements
        LimitsManager.saveLimits();           // Les limites
        WhitelistManager.saveWhitelists();    // Les whitelists
        LangueManager.saveLangues();          // Les langues
        UHCPlayerManager.savePlayers();       // Les joueurs
        ModuleManager.unloadModules();        // Les modules
        // Vider les listes d'inventaire puis sauvegarder les templates
        for (Settings param : SettingsManager.getSettings(ValueCategorie.INVENTORY)) {
            // Only inventory settings backed by a VariableList are emptied; other inventory
            // settings keep their values.
            if (!(param.getVariable() instanceof VariableList)) {
                continue;
            }
            VariableList var = (VariableList) param.getVariable();
            // Each list is replaced by a new empty one, so the templates saved next hold no
            // inventory items.
            var.setList(new ArrayList<>());
        }
        TemplateManager.saveTemplates();
        // The config files are saved after the templates; the database is then disconnected, after
        // every save above, and the game worlds are reset last.
        ConfigFile.saveAll(UHC.getInstance());
        // Deconnecter la base de donnees
        DatabaseManager.disableDatabase();
        // Mondes
        GameWorldManager.resetGameWorlds();
    }
    
}
