/*
 * Counts per-player game statistics into each UHCPlayer's PlayerInfos from Bukkit and custom game
 * events. Breaking diamond, gold or iron ore and killing animals or monsters add to the breaker's
 * or killer's counters. Each GameTimeEvent adds cave time for live, online players below the
 * surface and, when the host-number setting is on, spectator time for online spectators. Game
 * kills raise the kill count and best killstreak, and game deaths raise the death count. The
 * block, entity and time handlers stop once the current status is finished; the kill and death
 * handlers only check cancellation.
 */
package eu.ixlalio.uhc.manager.players.stats;

import eu.ixlalio.uhc.events.custom.GameTimeEvent;
import eu.ixlalio.uhc.events.custom.player.GameDeathEvent;
import eu.ixlalio.uhc.events.custom.player.GameKillEvent;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.entity.EntityUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.WorldUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class StatsEvent implements Listener {

    /**
     * At LOWEST priority this runs before other listeners, so a break cancelled later by a
     * higher-priority listener is still counted; ignoreCancelled only skips breaks already
     * cancelled at this point.
     */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.LOWEST)
    public void onBreak(BlockBreakEvent e) {
        // Blocks carrying the FAKE_DIAMONDS metadata never count as mined ore.
        if (Status.getCurrentStatus().isFinish() || e.getPlayer() == null || e.getBlock() == null || e.getBlock().getType() == null || Metadata.FAKE_DIAMONDS.has(e.getBlock())) return;

        UHCPlayer up = UHCPlayerManager.getPlayer(e.getPlayer().getUniqueId());
        // Only players whose isPlaying is true get counted.
        if (!up.isPlaying()) return;

        // A block has one type, so at most one of these three counters grows; any other block adds
        // nothing.
        if (e.getBlock().getType() == Material.DIAMOND_ORE) up.getInfos().addCurrentDiamonds();
        if (e.getBlock().getType() == Material.GOLD_ORE) up.getInfos().addCurrentGolds();
        if (e.getBlock().getType() == Material.IRON_ORE) up.getInfos().addCurrentIrons();
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.LOWEST)
    public void onEntityKill(EntityDeathEvent e) {
        if (Status.getCurrentStatus().isFinish()) return;

        // Only deaths credited to a killing player count, so mobs dying to fall, fire or other
        // mobs are skipped.
        if (e.getEntity() == null || e.getEntity().getType() == null || e.getEntity().getKiller() == null || !(e.getEntity().getKiller() instanceof Player)) return;
        Player killer = e.getEntity().getKiller();

        UHCPlayer up = UHCPlayerManager.getPlayer(killer.getUniqueId());
        if (!up.isPlaying()) return;

        // The two checks are independent, so EntityUtil's classification of the type decides which
        // counter, if either, grows.
        if (EntityUtil.isAnimal(e.getEntity().getType())) up.getInfos().addCurrentAnimals();
        if (EntityUtil.isMonster(e.getEntity().getType())) up.getInfos().addCurrentMonsters();
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onGame(GameTimeEvent e) {
        if (Status.getCurrentStatus().isFinish()) return;

        // Each guard skips a player who cannot be sampled: a null entry, someone marked dead or
        // not playing, or a Player that is missing, dead in the world or offline.
        for(UHCPlayer up : UHCPlayerManager.getPlayings()) {
            if (up == null) continue;
            if (up.isDead()) continue;
            if (!up.isPlaying()) continue;
            Player player = up.getPlayer();
            if (player == null) continue;
            if (player.isDead()) continue;
            if (!player.isOnline()) continue;
            // Cave time grows by one per GameTimeEvent for every remaining player that WorldUtil
            // does not place on the surface.
            if (!WorldUtil.isSurface(player.getLocation())) up.getInfos().addCurrentCaveTime();
        }

        // When the host-number setting is off, the method ends here; cave time has already been
        // counted by then.
        if (!Values.SERVER_NUMBER_HOST.getBoolean()) return;

        for (UHCPlayer player : UHCPlayerManager.getSpecs()) {
            if (player.getPlayer() == null) continue;
            if (!player.getPlayer().isOnline()) continue;
            player.getInfos().addSpecTime();
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerKill(GameKillEvent e) {
        if (e.isCancelled()) return;

        PlayerInfos infos = e.getKiller().getInfos();

        infos.addCurrentKills();
        // For example, with a best killstreak of 4, the fifth kill makes the current count 5,
        // which is higher, so the best becomes 5.
        if (infos.getCurrentKills() > infos.getGlobalBestKillstreak()) infos.setBestKillstreak(infos.getCurrentKills());
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerDeath(GameDeathEvent e) {
        if (e.isCancelled()) return;

        e.getDeath().getInfos().addCurrentDeaths();
    }

}
