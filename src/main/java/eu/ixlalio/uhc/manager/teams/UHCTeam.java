/*
 * Models one game team: a Bukkit scoreboard Team plus its member set, optional owner, Prefix and
 * pending invitations. The constructor reads its id from the team manager, registers the
 * scoreboard team, then advances the manager's counter and appends itself to the manager's list,
 * so creating an instance also registers it. add and leave are the lobby paths that send messages
 * and apply the full-team and choose-team settings, while addGame and leaveGame change membership
 * silently. sendDisplay and resetDisplay keep each online player's display and tab-list names in
 * line with the team prefix.
 */
package eu.ixlalio.uhc.manager.teams;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.chat.color.Prefix;
import eu.ixlalio.uhc.util.player.InventoryUtil;
import eu.ixlalio.utils.task.Cooldown;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class UHCTeam 
{
	
	private int id;
	private Team team;
	private UHCPlayer owner;
	private String teamName;
	private Prefix prefix;

	/**
	 * Membership lives in this set: hasPlayer, the manager's team lookup, kills and alive counts
	 * read it, while scoreboard entries mirror it only when TEAM_SHOW_PREFIX is on.
	 */
	private Set<UHCPlayer> players;
	/**
	 * Players invited by sendInvitation; an entry goes away when the player joins through add or
	 * when the invitation cooldown ends.
	 */
	private Set<UHCPlayer> pendingInvitations;

	public UHCTeam(UHCPlayer owner, Prefix prefix)
	{
		final UHCTeamManager manager = UHC.getTeamManager();
		
		id = manager.getID();
		
		this.owner = owner;
		// A passed prefix wins; otherwise TEAM_MODE 0 takes the next prefix in sequence and any
		// other mode a random one.
		this.prefix = prefix == null 
				? Values.TEAM_MODE.getInteger() == 0 
						? Prefix.getNextPrefix() 
								: Prefix.getRandom() 
						: prefix;

		this.players = new HashSet<>( );
		this.pendingInvitations = new HashSet<>( );

		// setupTeam must run after the sets exist, because it calls add(owner), which writes to
		// players and pendingInvitations.
		setupTeam( );

		// The id was read before this increment, so the first team of a manager gets 0 and the
		// next 1.
		manager.addID( );
		manager.getTeams().add(this);
	}

	public UHCTeam(Prefix prefix)
	{
		this(null, prefix);
	}

	public UHCTeam(UHCPlayer owner)
	{
		this(owner, null);
	}

	public UHCTeam()
	{
		this(null, null);
	}

	private void setupTeam()
	{
		final Scoreboard scoreboard = UHCTeamManager.getInstance( ).getScoreboard( );

		// The scoreboard team is named after the owner, or after the prefix for ownerless teams; a
		// team already holding that name is unregistered first, since registerNewTeam throws
		// IllegalArgumentException on a duplicate name.
		if(owner != null) 
		{
			this.teamName = owner.getName();
			if(scoreboard.getTeam(teamName) != null)
				scoreboard.getTeam(teamName).unregister( );
			this.team = scoreboard.registerNewTeam(teamName);
		} 
		else 
		{
			this.teamName = prefix.getPrefixName();
			if(scoreboard.getTeam(teamName) != null)
				scoreboard.getTeam(teamName).unregister( );
			this.team = scoreboard.registerNewTeam(teamName);
		}

		this.team.setPrefix(prefix.getPrefixName());
		// The reset code as suffix stops the prefix colour from running past the player's name.
		this.team.setSuffix("§r");
		this.team.setAllowFriendlyFire(Values.TEAM_FRIENDLYFIRE.getInteger() == 1);
		this.team.setCanSeeFriendlyInvisibles(Values.TEAM_SEE_INVISIBLE_PLAYER.getInteger() == 1);
		this.team.setNameTagVisibility(UHCTeamManager.getInstance().getNameTagVisiblity());

		// The owner joins through add, so the usual full check, previous-team removal and messages
		// apply to them too.
		if(owner != null)
			add(owner);
	}

	public boolean isOwner(UHCPlayer uuid) { return this.owner != null && this.owner.equals(uuid); }

	public void add(UHCPlayer up) 
	{
		final UHCTeamManager manager = UHC.getTeamManager( );

		// The invitation is consumed even when the full-team check below then refuses the join.
		if(pendingInvitations.contains(up))
			pendingInvitations.remove(up);

		// Capacity is enforced only when players choose teams; e.g. with 2 team slots and 2
		// members, a third player gets FULL_TEAM and stays where they were.
		if(manager.isChoosedTeam() && isFullTeam( ) )
		{
			MEnum.FULL_TEAM.send(up);
			return;
		}

		// Leaving the old team goes through leave, so in TEAM_MODE 1 a player who was alone in
		// their team deletes that team.
		if(UHC.getTeam(up) != null)
			UHC.getTeam(up).leave(up);

		// In mystery mode the join notice is suppressed so the player is not told which team they
		// joined.
		if(!Values.TEAM_MYSTERY_TEAM.getBoolean())
			MEnum.JOIN_NEW_TEAM.send(up, owner != null ? owner.getName() : prefix.getTextName());

		if(Values.TEAM_SHOW_PREFIX.getBoolean())
			this.team.addEntry(up.getName());

		this.players.add(up);

		if(manager.isChoosedTeam())
		{
			// Size is checked after the insert, so the team is notified only if someone was
			// already in it.
			if(this.players.size() > 1) 		
				MEnum.JOIN_TEAM.sendTeam(this, up.getName());
		}

		sendDisplay(up);
	}

	/**
	 * Skips invitations, the full check, removal from a previous team and all messages; a player
	 * still in another set stays there, and the manager's lookup returns whichever listed team
	 * comes first.
	 */
	public void addGame(UHCPlayer up)
	{
		if(Values.TEAM_SHOW_PREFIX.getBoolean())
			this.team.addEntry(up.getName());

		this.players.add(up);
		sendDisplay(up);
	}

	public void leave(UHCPlayer up) 
	{
		final UHCTeamManager manager = UHC.getTeamManager( );

		// With one-player teams the last member leaving deletes the whole team and returns early,
		// skipping the entry and set removal below.
		if(Values.TEAM_MODE.getInteger() == 1 && players.size() == 1 && manager.isChoosedTeam())
		{
			MEnum.DELETE_TEAM.send(up);
			removeTeam( );
			return;
		}

		// Outside choose-team mode no leave message is sent and the player's display name is left
		// as it was.
		if(manager.isChoosedTeam())
		{
			MEnum.LEAVE_TEAM.sendTeam(this, up.getName());
			resetDisplay(up);
		}

		final String playerName = up.getName();

		if(this.team.hasEntry(playerName))
			this.team.removeEntry(playerName);

		this.players.remove(up);
	}

	public void leaveGame(UHCPlayer up)
	{
		final String playerName = up.getName();

		if(this.team.hasEntry(playerName))
			this.team.removeEntry(playerName);

		this.players.remove(up);
		resetDisplay(up);
	}

	public boolean hasPlayer(final UHCPlayer up) { return players.contains(up); }

	/**
	 * Sets the prefix for the whole team, then enters each connected member unless the prefix is
	 * the reset code, which stands for no prefix; sendDisplay then rebuilds their names.
	 */
	public void updatePrefix(final String prefix)
	{
		this.team.setPrefix(prefix);
		this.getConnectedPlayers().forEach(player -> {
			final String playerName = player.getName();
			if(!team.hasEntry(playerName))
				if(!"§r".equals(prefix)) this.team.addEntry(playerName);
			sendDisplay(player);
		});
	}
	
	/**
	 * The prefix is set on the shared scoreboard team, so it changes for every member, though only
	 * this player's names are refreshed here.
	 */
	public void updatePlayerPrefix(final UHCPlayer player, final String prefix)
	{
		this.team.setPrefix(prefix);
		final String playerName = player.getName();
		if(!team.hasEntry(playerName))
			if(!"§r".equals(prefix)) this.team.addEntry(playerName);
		Player p = player.getPlayer();
		if(p.isOnline())
		{
			p.setDisplayName(team.getPrefix() + playerName);
			p.setPlayerListName(p.getDisplayName());
		}
	}

	public void sendDisplay(final UHCPlayer up)
	{
		final Player player = up.getPlayer( );
		if(player != null && player.isOnline())
		{
			// With prefixes shown, both display and tab-list names become prefix plus name and the
			// player is entered into the scoreboard team; otherwise the names fall back to the
			// bare name.
			if(Values.TEAM_SHOW_PREFIX.getBoolean()) 
			{		
				player.setDisplayName(team.getPrefix() + player.getName( ));
				player.setPlayerListName(player.getDisplayName( ));
				team.addEntry(up.getName());
			}
			else resetDisplay(up);
		}
	}

	public void resetDisplay(final UHCPlayer up)
	{
		final Player player = up.getPlayer( );
		if(player != null && player.isOnline())
		{
			player.setDisplayName(player.getName( ));
			player.setPlayerListName(player.getDisplayName( ));
		}
	}

	public void sendInvitation(final UHCPlayer up) 
	{
		// Only owned teams send invitations, and current members are not invited again.
		if(this.owner == null || players.contains(up)) return;

		final UHCPlayer owner = this.owner;

		MEnum.SEND_INVIT_TEAM.send(owner);
		MEnum.RECEIVE_INVIT_TEAM.send(up, owner.getName());

		final Player player = up.getPlayer( );

		// The accept command is sent as a clickable chat line that runs "/team accept <owner>"
		// when clicked.
		player.spigot( ).sendMessage(

				new ComponentBuilder(ChatColor.LIGHT_PURPLE + "/team accept " + owner.getName())
				.event(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/team accept " + owner.getName())).create( ));


		pendingInvitations.add(up);

		// When the 40-unit cooldown finishes, the invitation is dropped unless add already
		// consumed it.
		new Cooldown(40) {
			public void onFinish() {
				if(pendingInvitations.contains(up))
					pendingInvitations.remove(up);
			}
		};
	}

	/**
	 * Resets display names of members with a Player object, unregisters the scoreboard team and
	 * removes this team from the manager's list; the players set itself is left as it is.
	 */
	public void removeTeam() 
	{
		for(UHCPlayer up : getPlayers())
		{
			final Player player = up.getPlayer( );
			if(player == null)
				continue;
			player.setDisplayName(player.getName( ));
		}
		if(this.team != null) team.unregister( );
		UHCTeamManager.getInstance( ).getTeams( ).remove(this);
	}

	public void giveTeamItem(Player player)
	{
		// Banner type 0 gives nothing, 1 the prefix's banner, any other value its firework.
		int bannerType = Values.TEAM_BANNER_TYPE.getInteger();
		if(bannerType == 0) return;
		if(bannerType == 1) InventoryUtil.addItem(player, prefix.getBanner());
		else InventoryUtil.addItem(player, prefix.getFirework());
	}

	public int getID()
	{
		return id;
	}
	
	public Team getTeam() 
	{
		return this.team;

	}

	public int getTotalKills() 
	{
		// Sums current kills of every member, dead ones included; getAliveKills below counts only
		// members still playing.
		return getPlayers( ).stream().mapToInt(player -> player.getInfos( ).getCurrentKills( )).sum( );
	}

	public int getAliveKills() 
	{
		return getAlivePlayers( ).stream().mapToInt(player -> player.getInfos( ).getCurrentKills( )).sum( );
	}

	public UHCPlayer getOwner( )
	{
		return owner;
	}

	public Prefix getPrefix() {
		return prefix;
	}

	public Set<UHCPlayer> getPlayers( )
	{
		// Returns the live set, so changes made by callers alter the team's membership.
		return players;
	}

	public Set<UHCPlayer> getConnectedPlayers( )
	{
		// Connected means still playing and having an online Player, so offline or eliminated
		// members are excluded.
		return getPlayers().stream().filter(player -> player.isPlaying() && player.getPlayer() != null && player.getPlayer().isOnline()).collect(Collectors.toSet());
	}

	public Set<UHCPlayer> getAlivePlayers( )
	{
		return getPlayers().stream().filter(player -> player.isPlaying()).collect(Collectors.toSet());
	}
	
	public UHCPlayer getRandomPlayer( )
	{
		final List<UHCPlayer> players = getAlivePlayers().stream().collect(Collectors.toList());
		// With no alive players, nextInt(0) throws IllegalArgumentException.
		return players.get(new Random().nextInt(players.size()));
	}
	
	public Set<UHCPlayer> getDeathPlayers( )
	{
		return getPlayers().stream().filter(player -> player.isDead()).collect(Collectors.toSet());
	}
	
	public Set<UHCPlayer> getPendingInvitations( )
	{
		return pendingInvitations;
	}
	
	public boolean isFullTeam()
	{
		// Full once size reaches the team-size setting, e.g. 3 members with TEAM_NUMBER 3.
		return this.players.size( ) >= UHC.getTeamManager().getTeamSlots();
	}
	
}
