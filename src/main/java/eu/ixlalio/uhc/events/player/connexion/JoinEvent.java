/*
 * Sets up a player each time they join. onJoin reuses the stored UHCPlayer or builds a new one,
 * attaches the scoreboard and tab list, blanks the join message and re-hides armor for players
 * with the invisible-armor metadata. It then sends the player to joinLobby before the start or to
 * joinGame after it. The firstConnection field is shared by all joins, so holograms are refreshed
 * once, on the first lobby join after this listener is created. joinGame pairs with QuitEvent: a
 * playing player marked as disconnecting there is restored here.
 */
package eu.ixlalio.uhc.events.player.connexion;

import eu.ixlalio.listeners.custom.ScorpionJoinEvent;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.player.connexion.GameJoinEvent;
import eu.ixlalio.uhc.manager.game.holograms.HologramManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.scoreboard.TabManager;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.player.EffectUtil;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.uhc.util.player.PlayerUtil;
import eu.ixlalio.uhc.util.server.PacketUtil;
import eu.ixlalio.uhc.util.server.enums.Metadata;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.monde.LobbyUtil;
import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class JoinEvent implements Listener {
	private boolean firstConnection = true;
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(final ScorpionJoinEvent e) {
		ScorpionPlayer p = e.getScorpionPlayer();
		
		UHCPlayer up = (UHCPlayerManager.havePlayer(p) ? UHCPlayerManager.getPlayer(p) : new UHCPlayer(p));
		
		UHC.getScoreboard().join(p);
		TabManager.send(p.getPlayer());
		e.getEventPlayerJoinEvent().setJoinMessage("");
		
		if (Metadata.INVISIBLE_ARMOR.has(p.getPlayer())) {
			PacketUtil.hideArmor(p.getPlayer());
		}
		
		if (!Status.getCurrentStatus().isStart()) joinLobby(up);
		else joinGame(up);
		
	}
	
	private void joinLobby(final UHCPlayer up) {
		final Player player = up.getPlayer();
		
		// The teleport runs 5 ticks after the join and the hologram refresh another 5 ticks later,
		// 10 ticks after the join.
		new BukkitRunnable() {
			@Override
			public void run() {
				player.teleport(LobbyUtil.getLobbyLocation());
				
				new BukkitRunnable() {
					@Override
					public void run() {
						if (firstConnection) {
							firstConnection = false;
							HologramManager.refreshHolograms();
						}
					}
				}.runTaskLater(UHC.getInstance(), 5L);
			}
		}.runTaskLater(UHC.getInstance(), 5L);
		
		player.setGameMode(GameMode.ADVENTURE);
		player.setMaxHealth(20D);
		player.setHealth(20D);
		player.setFoodLevel(20);
		player.setLevel(0);
		player.setExp(0F);
		player.setWalkSpeed(0.2F);
		
		EffectUtil.resetEffect(player);
		
		ItemStack air = new ItemStack(Material.AIR);
		// Armor is set to air and the inventory cleared before the join items are given, so those
		// items land in an empty inventory.
		player.getInventory().setArmorContents(new ItemStack[] { air, air, air, air });
		player.getInventory().clear();
		
		InventoryUtil.giveJoinItems(up);
		
		String name = up.getName();
		if (!Status.getCurrentStatus().isStart())
			name = up.getRankName();
		
		// Hosts and spectators keep their role and get a prefixed tab name; anyone else in the
		// lobby is marked as playing.
		if (up.isHost()) {
			player.setPlayerListName(ConfigFile.TEXT_PLAYER_HOST.getString() + name);
			up.setHost(true);
		} else if (up.isSpec()) {
			player.setPlayerListName(ConfigFile.TEXT_SPEC_HOST.getString() + name);
			up.setSpec(true);
		} else {
			up.setPlaying(true);
		}
		
		UHCTeam team;
		if ((team = UHC.getTeam(up)) != null) {
			team.sendDisplay(up);
		}
		
		MEnum.JOIN_MESSAGE.sendAll(up.getName());
	}
	
	private void joinGame(final UHCPlayer up) {
		Player player = up.getPlayer();
		String name = up.getName();
		
		if (up.isHost()) {
			player.setPlayerListName(ConfigFile.TEXT_PLAYER_HOST.getString() + name);
			up.setHost(true);
			return;
		}
		if (up.isSpec()) {
			player.setPlayerListName(ConfigFile.TEXT_SPEC_HOST.getString() + name);
			up.setSpec(true);
			return;
		}
		
		// A newcomer who was not yet in the game is scattered in late only while the rule is on
		// and a PVP timer exists; otherwise they fall through to the lobby teleport below.
		if (Values.RULES_LATESCATTER.getBoolean() && TimerManager.hasTimerPVP()) {
			if (!up.isDead() && !up.isDeconnecting() && !up.isPlaying()) {
				PlayerUtil.latescatterPlayer(player);
				MEnum.EVENTS_LATE_SCATTER.sendAll(up.getName());
				return;
			}
		}
		
		// A player whom QuitEvent left with both playing and disconnecting set is resumed here;
		// clearing the disconnecting flag also makes the QuitEvent countdown task cancel itself on
		// its next run.
		if (up.isPlaying() && up.isDeconnecting()) {			
			player.setDisplayName(Values.CHAT_SEE_GAME_RANKS.getBoolean() ? player.getDisplayName() : up.getName());	
			player.setPlayerListName(name);		
			
			PacketUtil.changeCoords(player);
			
			up.setPlaying(true);
			up.setDeconnecting(false);
			
			
			UHCTeam team;
			if ((team = UHC.getTeam(up)) != null) {
				team.sendDisplay(up);
			}
			
			Bukkit.getPluginManager().callEvent(new GameJoinEvent(up));
			
			// Type 0 means no countdown. Type 1 resets the stored offline time on return, while
			// other values keep it, so offline time adds up across several disconnections.
			int deconnexionType = Values.SERVER_DECONNEXION_TYPE.getInteger();
			
			if (deconnexionType == 0) {
				MEnum.RECONNEXION_MESSAGE.sendAll(up.getName());
				return;
			} else {
				MEnum.RECONNEXION_TIME_MESSAGE.sendAll(up.getName(), up.getInfos().getDeconnexionTime());
			}
			
			if (deconnexionType == 1)				
				up.getInfos().setDeconnexionTime(0);
			
			return;
		} else {
			// Everyone else, including a first-time joiner when late scatter does not apply, is
			// sent to the lobby location after 5 ticks.
			new BukkitRunnable() {
				@Override
				public void run() {
					player.teleport(LobbyUtil.getLobbyLocation());
				}
			}.runTaskLater(UHC.getInstance(), 5L);

		}
	}
}
