/*
 * Keeps every UHCTeam of the game in a lazily created singleton bound to the server's main
 * scoreboard, together with the id counter that UHCTeam's constructor reads through getID and
 * advances through addID. Settings values choose the mode: setupTeams pre-creates prefix teams
 * when players pick their own teams, and generateTeams fills teams at game start by a
 * red-versus-blue split, random groups, or placing each teamless player. resetTeamSystem clears
 * player names and swaps in a fresh instance.
 */
package eu.ixlalio.uhc.manager.teams;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.settings.values.ValueCategorie;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.util.chat.color.Colors;
import eu.ixlalio.uhc.util.chat.color.Prefix;
import eu.ixlalio.uhc.util.chat.color.Symbols;
import eu.ixlalio.uhc.util.player.InventoryUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Scoreboard;

public class UHCTeamManager 
{

	private static UHCTeamManager instance;

	private Scoreboard scoreboard;
	private List<UHCTeam> teams;

	/**
	 * Counts teams created since this manager was built; removeTeam does not lower it, so it can
	 * exceed teams.size().
	 */
	private int id;

	public UHCTeamManager()
	{
		this.scoreboard = Bukkit.getScoreboardManager( ).getMainScoreboard( );
		this.teams = new ArrayList<>( );
		this.id = 0;
	}

	/**
	 * Maps the setting 0 to ALWAYS, 1 to HIDE_FOR_OTHER_TEAMS, 2 to HIDE_FOR_OWN_TEAM and any
	 * other value to NEVER.
	 */
	public NameTagVisibility getNameTagVisiblity() 
	{
		int value = Values.TEAM_NAME_TAG_VISIBILITY.getInteger();
		if(value == 0) return NameTagVisibility.ALWAYS;
		else if(value == 1) return NameTagVisibility.HIDE_FOR_OTHER_TEAMS;
		else if(value == 2) return NameTagVisibility.HIDE_FOR_OWN_TEAM;
		else return NameTagVisibility.NEVER;
	}

	public int getPageTeams() 
	{
		// id / 35 is integer division before ceil, so ids 0 to 34 give 1 page and 35 gives 2.
		return (int) Math.ceil(id / 35) + 1;
	}

	public int getTeamSlots()
	{
		return Values.TEAM_NUMBER.getInteger();
	}

	public boolean isChoosedTeam() 
	{
		return Values.TEAM_CHOOSEN_TEAM.getBoolean( );
	}

	public boolean isTeleportableTeam() 
	{
		return Values.TEAM_TELEPORTATION_TOGETHER.getBoolean( );
	}

	public Settings getTeamType()
	{
		// Takes the first TEAM_SELECTION setting whose value is true, falling back to the
		// "team.ffa" setting when none is.
		return SettingsManager.getSettings(ValueCategorie.TEAM_SELECTION).stream( ).filter(value -> (Boolean)value.getValue())
				.findFirst().orElse(SettingsManager.getSettings("team.ffa"));
	}

	public String getTeamName()
	{
		String players = "";
		// FFA and red-versus-blue names carry no size; other modes append the team size, e.g. the
		// type's name followed by 3.
		if(!Values.TEAM_FFA.getBoolean() && !Values.TEAM_RED_VS_BLUE.getBoolean())
			players += getTeamSlots();
		return getTeamType().getName(LangueManager.getDefaultLangue()) + players;
	}

	public int getTeamNumber()
	{
		// Ceiling division of server slots by team size, e.g. 50 slots and teams of 3 give 17; a
		// team size of 0 makes BigDecimal throw ArithmeticException.
		return new BigDecimal(Values.SERVER_SLOTS.getInteger()).divide(new BigDecimal(getTeamSlots()), 0, RoundingMode.CEILING).intValue();
	}

	public boolean canTeamSelection()
	{
		return Values.TEAM_MODE.getInteger() == 0 && isChoosedTeam();
	}

	public void setupTeams() 
	{
		// Clears every team on the main scoreboard, including those not created by this manager.
		scoreboard.getTeams( ).forEach(team -> team.unregister( ));

		if(this.canTeamSelection())
		{

			int teamNumber = getTeamNumber();

			for(Prefix prefix : Prefix.getAllPrefix( ))
			{
				// Each new UHCTeam advances id, so creation stops after teamNumber teams or when
				// prefixes run out, whichever comes first.
				if(id >= teamNumber) return;
				new UHCTeam(prefix);
			}

		}

	}

	public UHCTeam getTeam(UHCPlayer up)
	{
		// Returns the first team whose set contains the player, or null.
		return this.teams.stream().filter(team -> team.getPlayers( ).contains(up)).findFirst().orElse(null);
	}

	public Scoreboard getScoreboard( )
	{
		return scoreboard;
	}

	public List<UHCTeam> getTeams( )
	{
		return teams;
	}

	public int getID( )
	{
		return id;
	}

	public void addID( )
	{
		id++;
	}

	public List<UHCTeam> getAliveTeams( )
	{
		return this.teams.stream().filter(team -> !team.getAlivePlayers().isEmpty()).collect(Collectors.toList());
	}
	
	public List<UHCTeam> getConnectedTeams( )
	{
		return this.teams.stream().filter(team -> !team.getConnectedPlayers().isEmpty()).collect(Collectors.toList());
	}

	public void joinRandomTeam(final UHCPlayer up)
	{

		int teamMode = Values.TEAM_MODE.getInteger();

		// In TEAM_MODE 1 each player gets a new team owned by themselves.
		if(teamMode == 1)
		{
			new UHCTeam(up);
			return;
		}

		final List<UHCTeam> availableTeams = teams.stream().filter(t -> !t.isFullTeam()).collect(Collectors.toList());

		if (availableTeams.isEmpty()) 
		{
			new UHCTeam(up);
			return;
		}

		// Shuffling and taking the first entry picks a non-full team at random; with none left, a
		// new owned team is created above.
		Collections.shuffle(availableTeams);

		availableTeams.get(0).add(up);
	}	

	public void randomTeams()
	{
		final ArrayList<UHCPlayer> players = new ArrayList<>(UHCPlayerManager.getPlayings());
		Collections.shuffle(players);

		final int maxSize = getTeamSlots();

		// Splits the shuffled players into chunks of team size, e.g. 7 players and size 3 give
		// teams of 3, 3 and 1.
		for(int i = 0; i < players.size(); i = i + maxSize)
			attributeToTeam(players.subList(i, (i + maxSize) > players.size() ? players.size() : (i + maxSize)));
	}

	public void randomTeamsRedVSBlue()
	{
		final ArrayList<UHCPlayer> players = new ArrayList<>(UHCPlayerManager.getPlayings());
		Collections.shuffle(players);

		// The first half takes the odd player, e.g. 7 players split 4 and 3; the first half
		// becomes blue and the second red.
		final int maxSize = players.size() / 2 + (players.size() % 2 != 0 ? 1 : 0);
		final List<UHCPlayer> playersFirstTeam = players.subList(0, maxSize);
		final List<UHCPlayer> playersLastTeam = players.subList(maxSize, players.size());

		attributeToTeamRedVSBlue(playersFirstTeam, false);
		attributeToTeamRedVSBlue(playersLastTeam, true);

	}

	private void attributeToTeam(final List<UHCPlayer> ups) 
	{
		// With neither owner nor prefix, the new team picks its prefix according to TEAM_MODE.
		UHCTeam team = new UHCTeam();
		ups.forEach(up -> team.add(up));
	}

	private void attributeToTeamRedVSBlue(final List<UHCPlayer> ups, final boolean isRedTeam) 
	{
		final Prefix prefix = isRedTeam ? new Prefix(Colors.RED, Symbols.NONE) : new Prefix(Colors.BLUE, Symbols.NONE);

		UHCTeam team = new UHCTeam(null, prefix);

		ups.forEach(up -> team.add(up));
	}

	public void generateTeams()
	{

		// FFA and timed modes build no teams here, and red-versus-blue is checked before random or
		// mystery teams.
		if(Values.TEAM_FFA.getBoolean() || Values.TEAM_TIMED_TEAM.getBoolean())
			return;

		if(Values.TEAM_RED_VS_BLUE.getBoolean())
		{
			randomTeamsRedVSBlue();
			return;
		}

		if(Values.TEAM_RANDOM_TEAM.getBoolean() || Values.TEAM_MYSTERY_TEAM.getBoolean())
		{
			randomTeams();
			return;
		}


		// Remaining modes keep teams players already chose and place only those without one.
		for(UHCPlayer player : UHCPlayerManager.getPlayings())
		{
			final UHCTeam team = getTeam(player);
			if(team != null) continue;
			joinRandomTeam(player);
		}
	}

	public static UHCTeamManager getInstance( )
	{
		if(instance == null) 
		{
			instance = new UHCTeamManager( );
			// The first call also runs setupTeams, so the scoreboard is cleared and prefix teams
			// exist before any caller uses the instance.
			instance.setupTeams( );
		}
		return instance;
	}

	public static void resetInstance ( )
	{
		// The old instance and its team list are dropped; the new one restarts id at 0 and
		// setupTeams unregisters every scoreboard team.
		instance = new UHCTeamManager( );
		instance.setupTeams();
	}

	public static void resetTeamSystem( )
	{
		// Display names are reset while the old teams still exist, before the instance is
		// replaced.
		for(UHCPlayer player : UHCPlayerManager.getPlayings( ))
		{
			final UHCTeam team = UHC.getTeam(player);
			if(team == null) continue;
			team.resetDisplay(player);
		}
		resetInstance ( );
		MEnum.RESET_TEAMS.sendAll();
		InventoryUtil.giveAllJoinItems();
	}

}
