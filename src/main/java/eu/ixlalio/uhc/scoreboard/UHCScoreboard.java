/*
 * Builds each player's sidebar according to the game state. The lobby lines show before the start.
 * During the game an activated gamemode with its own scoreboard takes over, or else the display
 * switches between configurable game lines and a kill ranking. The ranking is read from
 * classement, an array of UUIDs filled in order, together with a PVE counter. switchScoreboard
 * flips the alternate flag over and over to drive the switching. The same ranking can also be
 * drawn to a 1920x1080 PNG in the plugin data folder.
 */
package eu.ixlalio.uhc.scoreboard;

import eu.ixlalio.scoreboard.SidebarManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.scenarios.Gamemode;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.tasks.runnable.GameTimer;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.uhc.util.player.PlayerUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.WorldUtil;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.task.Cooldown;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class UHCScoreboard extends SidebarManager {

    /**
     * Counted by addPVE. When nonzero it adds a PVE entry to the ranking, and it lets the ranking
     * view appear even before any player has a kill.
     */
    private int pve = 0;
    /**
     * Flipped by switchScoreboard. While game chat is on, it chooses between the game lines
     * (false) and the ranking (true).
     */
    private boolean alternate = false;
    /**
     * Eleven ranking slots, filled front to back. Readers stop at the first null slot.
     */
    private UUID[] classement = new UUID[11];

    @Override
    public void build(ScorpionPlayer p, SidebarEditor e) {
        if (!Status.getCurrentStatus().isStart()) {
            sendLobbyTitle(e);
            sendLobbyScoreboard(p, e);
            return;
        }
        // The first activated gamemode that has its own scoreboard builds the whole sidebar, so
        // the title and lines below are skipped.
        for (Gamemode gamemode : ScenarioManager.getActivatedGamemodes()) {
            if (!gamemode.haveScoreboard()) {
                continue;
            }

            gamemode.createScoreboard(p, e);
            return;
        }

        sendGameTitle(e);

        if (!Status.getCurrentStatus().isFinish()) {
            boolean showTopKill;

            // The && binds tighter than ||. With game chat off, the ranking always qualifies. With
            // it on, the ranking shows only on alternate phases, and only once there is a kill or
            // a PVE count.
            showTopKill = !Values.CHAT_GAME.getBoolean() || alternate && (UHCPlayerManager.hasKill() || pve != 0);

            // When neither kills nor game chat are enabled, only the title is set.
            if (Values.CHAT_KILLS.getBoolean() && showTopKill) {
                sendTopKillScoreboard(p, e);
            } else if (Values.CHAT_GAME.getBoolean()) {
                sendGameScoreboard(p, e);

            }

        } else {
            // Once the game is finished, the ranking shows whatever the chat flags say.
            sendTopKillScoreboard(p, e);
        }
    }

    public void sendLobbyTitle(SidebarEditor e) {
        String titleLobby = ChatUtil.convertText(ConfigFile.SB_LOBBY_TITLE.getString());
        e.setTitle(titleLobby);
    }

    public void sendGameTitle(SidebarEditor e) {
        String titleGame = ChatUtil.convertText(ConfigFile.SB_GAME_TITLE.getString());
        e.setTitle(titleGame);
    }

    public void sendLobbyScoreboard(ScorpionPlayer p, SidebarEditor e) {
        e.clear();

        for (String line : ConfigFile.SB_LOBBY_LINES.getListString()) {
            String final_line = ChatUtil.convertText(line);

            // A <scenario_list> line expands into one copy per activated scenario, or into no line
            // at all when none are active.
            if (final_line.contains("<scenario_list>")) {
                for (Scenario sc : ScenarioManager.getActivatedScenarios())
                    e.add(final_line.replace("<scenario_list>", sc.getName()));
                continue;
            }
            e.add(final_line);
        }

    }

    public void sendTopKillScoreboard(ScorpionPlayer p, SidebarEditor e) {
        Integer i = 0;

        e.clear();

        while (i < 11) {
            // Slots are filled contiguously, so the first empty slot ends the list.
            if (classement[i] == null) {
                break;
            }
            UUID uuid = classement[i];
            String name = "";
            UHCPlayer player = UHCPlayerManager.getPlayer(uuid);

            // Players with zero kills are left off the sidebar but still take up their slot.
            if (player.getInfos().getCurrentKills() > 0) {
                Player pt = player.getPlayer();
                String color = ConfigFile.SB_TK_DEATH.getString();

                // Offline, disconnecting or no-longer-playing players are shown by plain name in
                // the death colour. Online players get the team prefix, if enabled, and the alive
                // colour.
                if (!player.isPlaying() || player.isDeconnecting() || pt == null || !pt.isOnline()) {
                    name = player.getName();
                } else {
                    UHCTeam team = UHC.getTeam(player);

                    if (team != null && Values.TEAM_SHOW_PREFIX.getBoolean()) {
                        name += team.getPrefix().getPrefixName();
                    }

                    name += player.getName();

                    if (player.isPlaying()) {
                        color = ConfigFile.SB_TK_ALIVE.getString();
                    }
                }

                // The kill count is used as the sidebar score, so the editor's score order ranks
                // the entries.
                e.setByScore(color + name, player.getInfos().getCurrentKills());
            }

            i++;
        }

        // The PVE and connected-player entries are added after the player entries. The player
        // count is hidden once the game is finished.
        if (pve != 0 && ConfigFile.SB_PVE.getBoolean()) e.setByScore(ConfigFile.SB_PVE_TEXT.getString(), pve);

        if (!Status.getCurrentStatus().isFinish() && ConfigFile.SB_PLAYERS.getBoolean())
            e.setByScore(ConfigFile.SB_PLAYERS_TEXT.getString(), UHCPlayerManager.getPlayersConnectedNumber());
    }

    public void sendGameScoreboard(ScorpionPlayer p, SidebarEditor e) {
        UHCPlayer player = UHCPlayerManager.getPlayer(p);

        e.clear();

        for (String line : ConfigFile.SB_GAME_LINES.getListString()) {
            String final_line = ChatUtil.convertText(line);

            if (final_line.contains("<scenario_list>")) {
                for (Scenario sc : ScenarioManager.getActivatedScenarios())
                    e.add(final_line.replace("<scenario_list>", sc.getName()));
                continue;
            }
            // An <episode> line is dropped entirely when episode timers are disabled.
            if (final_line.contains("<episode>")) {
                if (!Values.TIMERS_EPISODE_ACTIVATION.getBoolean()) continue;

                final_line = final_line.replace("<episode>", GameTimer.getEpisode() + "");
            }
            if (final_line.contains("<kills>")) {
                final_line = final_line.replace("<kills>", player.getInfos().getCurrentKills() + "");
            }
            if (final_line.contains("<team_kills>")) {
                // A team-kills line is dropped in FFA, when the option is off, or when the player
                // has no team.
                if (!Values.CHAT_TEAM_KILLS.getBoolean() || Values.TEAM_FFA.getBoolean()) continue;
                if (UHC.getTeam(p) == null) continue;

                final_line = final_line.replace("<team_kills>", UHC.getTeam(p).getTotalKills() + "");
            }

            // The distance and direction to the world centre are computed only when the player
            // entity is available. Otherwise the placeholders remain, and the check below drops
            // the line.
            if (player.getPlayer() != null && (final_line.contains("<distance_center>") || final_line.contains("<direction_center>"))) {

                Location location = player.getPlayer().getLocation();
                Location center = WorldUtil.getCenter(location);

                if (final_line.contains("<distance_center>")) {
                    final_line = final_line.replace("<distance_center>", PlayerUtil.getDistanceBlocks(location, center) + "");
                }

                if (final_line.contains("<direction_center>")) {
                    final_line = final_line.replace("<direction_center>", PlayerUtil.getDirectionalArrow(location, center));
                }
            }

            // Skip lines that still hold an unresolved placeholder
            if (final_line.contains("<") && final_line.contains(">")) {
                continue;
            }

            e.add(final_line);
        }
    }

    public void uptadeAllTime() {
        // Runs every 3 ticks on the server thread; each call starts another timer.
        Bukkit.getServer().getScheduler().runTaskTimer(UHC.getInstance(), new Runnable() {
            @Override
            public void run() {
                UHC.getScoreboard().update();
            }
        }, 3l, 3l);
    }

    public void switchScoreboard() {
        // Each finished cooldown of 10 flips alternate and starts a new one, so the toggling goes
        // on indefinitely after a single call.
        new Cooldown(10) {
            @Override
            public void onFinish() {
                alternate = !alternate;
                switchScoreboard();
            }
        };
    }

    /**
     * Builds the same ranking as the sidebar, but an offline player only loses the team prefix,
     * and every entry uses the alive colour. The result is drawn right-aligned on a transparent
     * 1920x1080 image.
     */
    public void generateScoreboardImage() {
        HashMap<String, Integer> scores = new HashMap<>();

        for (int v = 0; v < 11; v++) {

            if (classement[v] == null) {
                break;
            }

            UUID uuid = classement[v];
            UHCPlayer player = UHCPlayerManager.getPlayer(uuid);
            if (player.getInfos().getCurrentKills() > 0) {
                Player pt = player.getPlayer();
                String color = ConfigFile.SB_TK_ALIVE.getString();
                String name = "";

                if (pt != null) {
                    UHCTeam team = UHC.getTeam(uuid);

                    if (team != null) {
                        name += team.getPrefix().getPrefixName();
                    }

                    name += player.getName();
                } else {
                    name = player.getName();
                }

                scores.put(color + name, player.getInfos().getCurrentKills());
            }
        }

        if (pve != 0 && ConfigFile.SB_PVE.getBoolean()) scores.put(ConfigFile.SB_PVE_TEXT.getString(), pve);

        // Sample entries so the image is never empty
        if (scores.isEmpty()) {
            if (pve == 0) scores.put(ConfigFile.SB_PVE_TEXT.getString(), 8);

            scores.put("PlayerOne", 6);
            scores.put("PlayerTwo", 5);
            scores.put("PlayerThree", 3);
            scores.put("PlayerFour", 1);
        }

        // Sort the scores
        LinkedHashMap<String, Integer> collection = new LinkedHashMap<>();

        // Entries are sorted by descending score. Entries with equal scores keep the HashMap's
        // iteration order.
        scores.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(e -> collection.put(e.getKey(), e.getValue()));

        int font_height = 10;
        int scaledHeight = 1080;
        int scaledWidth = 1920;
        int totalHeight = collection.size() * font_height;
        // Example: 5 entries give totalHeight 50, so centerY is 540 + 16 = 556. The rows are then
        // drawn upward at y = 546, 536, 526, 516 and 506.
        int centerY = (scaledHeight / 2) + (totalHeight / 3);
        int padding = 3;
        int titleWidth = ConfigFile.SB_GAME_TITLE.getString().length() * font_height;
        // The title width is estimated as 10 pixels per character of the raw config string. For a
        // 20-character title, alignX is 1920 - 200 - 3 = 1717.
        int alignX = scaledWidth - titleWidth - padding;
        int y, entryIndex = 0;
        String val, name;
        Map.Entry<String, Integer> entry;
        Iterator<Map.Entry<String, Integer>> it;

        BufferedImage image = new BufferedImage(scaledWidth, scaledHeight, BufferedImage.TYPE_INT_ARGB);

        for (it = collection.entrySet().iterator(); it.hasNext(); ) {
            entry = it.next();
            name = entry.getKey();
            val = entry.getValue().toString();
            entryIndex++;
            y = centerY - (entryIndex * font_height);

            int x = alignX;
            // width is 1919 for every row. The grey band runs from x - 2 to the image edge.
            int width = scaledWidth - padding + 2;

            Graphics2D gr = image.createGraphics();

            gr.setColor(new Color(Color.GRAY.getRed(), Color.GRAY.getGreen(), Color.GRAY.getBlue(), 127));
            gr.fillRect(x - 2, y - font_height + 5, width, font_height);

            Graphics2D gName = image.createGraphics();

            gName.setColor(Color.WHITE);
            gName.drawString(name, x, y);

            Graphics2D gVal = image.createGraphics();

            gVal.setColor(Color.RED);
            // The value is right-aligned at about 8 pixels per digit. For example, "12" is drawn
            // at x 1903.
            gVal.drawString(val, width - val.length() * 8, y);

            // The title goes above the last row drawn, which is the topmost row and the lowest
            // score.
            if (entryIndex == collection.size()) {
                String title = ChatUtil.convertText(ConfigFile.SB_GAME_TITLE.getString());
                int titleLetter = title.length() / 2;

                Graphics2D gTitle = image.createGraphics();

                gTitle.setColor(Color.WHITE);
                gTitle.drawString(title, x + (titleWidth / 2) - titleLetter, y - font_height - 5);
            }

        }

        try {
            // Each call overwrites scoreboard.png in the plugin data folder. A write failure is
            // only printed.
            File file = new File(UHC.getInstance().getDataFolder(), "scoreboard.png");

            ImageIO.write(image, "png", file);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void setupClassement() {
        // Clears all 11 slots of the array held by UHC.getScoreboard(), not necessarily this
        // instance's array.
        for (Integer i = 0; i <= 10; i++) {
            UHC.getScoreboard().getClassement()[i] = null;
        }
    }

    public void fillClassement(Player player) {
        // The player goes into the first empty slot. Once all 11 slots are taken, later players
        // are not ranked.
        for (Integer i = 0; i <= 10; i++) {
            if (UHC.getScoreboard().getClassement()[i] == null) {
                UHC.getScoreboard().getClassement()[i] = player.getUniqueId();
                break;
            }
        }
    }

    public UUID[] getClassement() {
        return classement;
    }

    public void addPVE() {
        pve++;
    }

    public int getPVE() {
        return pve;
    }

}
