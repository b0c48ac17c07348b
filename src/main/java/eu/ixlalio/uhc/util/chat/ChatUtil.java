package eu.ixlalio.uhc.util.chat;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.integration.OpenTime;
import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.values.Values;
import eu.ixlalio.uhc.tasks.Timer;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.tasks.runnable.GameTimer;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.world.monde.ArenaUtil;
import eu.ixlalio.utils.DateUtils;
import eu.ixlalio.utils.objets.SymbolBank;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * 
 * For the moment, here are all the string utils to prefix and write shortcuts.
 * 
 *
 */
public class ChatUtil {

	/**
	 * One mute flag and one group count are kept for the whole server. groupes starts at 5.
	 */
	private static boolean muteChat = false;
	private static int groupes = 5;

	/**
	 * 
	 * @return Return if the public chat is currently muted or not.
	 */
	public static boolean isMuteChat() {
		return muteChat;
	}

	/**
	 * Inverse the mute chat.
	 */
	public static void inverseMuteChat() {
		muteChat = !muteChat;
	}

	/**
	 * 
	 * @return Return the actual teams groupes.
	 */
	public static int getGroupes() {
		return groupes;
	}

	/**
	 * Change the actual teams group.
	 * 
	 * @param valeur
	 */
	public static void changeGroupes(final int valeur) {
		groupes = valeur;
	}

	/**
	 * 
	 * @return Return the actual UHC arrow.
	 */
	public static String getArrow() {
		return ChatColor.DARK_GRAY + "» ";
	}

	/**
	 * 
	 * @return Return the actual UHC line.
	 */
	public static String getLine() {
		return ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH + "------------";
	}

	/**
	 * 
	 * @return Return the actual version type for the UHC
	 */
	public static String getVersionType() {
		return ChatColor.RED + "" + ChatColor.BOLD + (UHC.getInstance().isPRO() ? "PRO" : "LITE");
	}

	/**
	 * 
	 * @return Return the actual UHC prefix.
	 */
	public static String getMainPrefix() {
		// Config prefixes use & for colour codes, converted to § on every call.
		return ConfigFile.TEXT_MAIN_PREFIX.getString().replace("&", "§");
	}

	/**
	 * 
	 * @return Return the actual UHC config prefix.
	 */
	public static String getConfigPrefix() {
		return ConfigFile.TEXT_CONFIG_PREFIX.getString().replace("&", "§");
	}

	/**
	 * 
	 * @return Return the actual admin prefix (do not use it in public chat
	 *         please)
	 */
	public static String getAdminPrefix() {
		return ConfigFile.TEXT_ADMIN_PREFIX.getString().replace("&", "§");
	}

	/**
	 * 
	 * @return Return the actual host prefix.
	 */
	public static String getHostPrefix() {
		return ConfigFile.TEXT_HOST_PREFIX.getString().replace("&", "§");
	}

	/**
	 * 
	 * @return Return the actual team prefix.
	 */
	public static String getTeamPrefix() {
		return ConfigFile.TEXT_TEAM_PREFIX.getString().replace("&", "§");
	}

	/**
	 * 
	 * @return Return the actual number of games on the server
	 */
	public static int getNumberGames() {
		// Adds one while the current status is not a started one, so PUBLIC_GAMES 4 shows 5 before
		// the start.
		return ConfigFile.PUBLIC_GAMES.getInteger() + (Status.getCurrentStatus().isStart() ? 0 : 1);
	}

	/**
	 * 
	 * @param msg
	 *            The message send to every players.
	 */
	public static void sendConfigAll(final String msg) {
		Bukkit.broadcastMessage(getConfigPrefix() + msg);
	}

	/**
	 * 
	 * @param component
	 *            The hoverable message to send to staff.
	 */
	public static void sendAlert(final TextComponent component) {
		// Only staff holding the ALERTS permission receive the alert.
		UHCPlayerManager.getStaffwith(Permissions.ALERTS).forEach(up -> {
			up.getPlayer().spigot().sendMessage(component);
		});
	}

	/**
	 * 
	 * @param part1
	 *            The alert type
	 * @param part2
	 *            The custom player name
	 * @param hoverText
	 *            The hover text
	 * @param loc
	 *            The teleport location
	 * @return Return an hoverable message.
	 */
	public static TextComponent getCompleteAlert(String part1, String part2, String hoverText, Location loc) {
		TextComponent message = new TextComponent(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[!] " + ChatColor.GREEN + part1 + ChatColor.DARK_GREEN + " » " + ChatColor.AQUA + part2);
		message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText).create()));
		// Clicking runs /tploc with the block coordinates and world name. loc and its world must
		// be non-null, because both are dereferenced here.
		message.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tploc " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ() + " " + loc.getWorld().getName()));
		return message;
	}

	/**
	 * 
	 * @param alertType
	 *            The alert type
	 * @param player
	 *            The custom player name
	 * @param loc
	 *            The teleport location
	 * @return Return an hoverable message.
	 */
	public static TextComponent getAlert(String alertType, String player, Location loc) {
		return getCompleteAlert(alertType, player, "Teleport to", loc);
	}

	/**
	 * 
	 * @param alertType
	 *            The death alert type
	 * @param player
	 *            The custom player name
	 * @param loc
	 *            The teleport location
	 * @return Return an death hoverable message.
	 */
	public static TextComponent getDeathAlert(String alertType, String player, Location loc) {
		TextComponent message = new TextComponent(ChatColor.GOLD + "" + ChatColor.BOLD + "[" + SymbolBank.DEATH + "] " + ChatColor.GREEN + alertType + ChatColor.DARK_GREEN + " » " + ChatColor.AQUA + player);
		message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Teleport to").create()));
		message.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tploc " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ() + " " + loc.getWorld().getName()));
		return message;
	}

	/**
	 * 
	 * @param player
	 *            The custom player name
	 * @param text
	 *            The helpop message
	 * @param loc
	 *            The teleport location
	 * @return Return an hoverable helpop message.
	 */
	public static TextComponent getHelpop(String player, String text, Location loc) {
		TextComponent message = new TextComponent(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "[?] " + ChatColor.AQUA + player + ChatColor.DARK_GREEN + " » " + ChatColor.WHITE + text);
		message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Teleport to").create()));
		message.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tploc " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ() + " " + loc.getWorld().getName()));
		return message;
	}

	/**
	 * 
	 * @param text
	 *            The original text
	 * @return Return the text convert / normalized
	 */
	public static String convertText(final String text) {
		String final_message = text;
		// This runs before any placeholder is filled, so an & inside a substituted value such as a
		// host name stays literal.
		if (final_message.contains("&")) final_message = final_message.replace("&", "§");
		// The (time) marker is dropped from the shown text. getNumberWithText reads it from the
		// raw message to pick duration formatting.
		if (final_message.contains("(time)")) {
			final_message = final_message.replace("(time)", "");
		}
		// Every placeholder below needs both angle brackets, so text without them skips all
		// lookups.
		if (final_message.contains("<") && final_message.contains(">")) {
			if (final_message.contains("<prefix>")) final_message = final_message.replace("<prefix>", getMainPrefix());
			// Specials Prefix :
			if (final_message.contains("<config_prefix>")) final_message = final_message.replace("<config_prefix>", getConfigPrefix());
			if (final_message.contains("<admin_prefix>")) final_message = final_message.replace("<admin_prefix>", getAdminPrefix());
			if (final_message.contains("<host_prefix>")) final_message = final_message.replace("<host_prefix>", getHostPrefix());
			if (final_message.contains("<team_prefix>")) final_message = final_message.replace("<team_prefix>", getTeamPrefix());

			if (final_message.contains("<arrow>")) final_message = final_message.replace("<arrow>", getArrow());
			if (final_message.contains("<ligne>")) final_message = final_message.replace("<ligne>", getLine());

			if (final_message.contains("<number_games>")) final_message = final_message.replace("<number_games>", getNumberGames() + "");

			if (final_message.contains("<host_name>")) {
				// With no current host, name and Twitter show a red Unknown and the host game
				// count shows 0.
				final UHCPlayer host = UHCPlayerManager.getActualHost();
				final_message = final_message.replace("<host_name>", host == null ? ChatColor.RED + "Unknown" : host.getName());
			}
			if (final_message.contains("<host_twitter>")) {
				final UHCPlayer host = UHCPlayerManager.getActualHost();
				final_message = final_message.replace("<host_twitter>", host == null ? ChatColor.RED + "Unknown" : host.getInfos().getTwitterName());
			}
			if (final_message.contains("<host_number>")) {
				final UHCPlayer host = UHCPlayerManager.getActualHost();
				final_message = final_message.replace("<host_number>", "" + (host == null ? 0 : host.getInfos().getGlobalHostGames()));
			}
			if (final_message.contains("<scenarios>")) {
				StringBuilder build = new StringBuilder();
				build.append("");
				for (Scenario scenario : ScenarioManager.getActivatedScenarios()) {
					build.append(scenario.getName() + ", ");
				}
				String scenarios = build.toString();
				// Names are joined with a trailing ", " that the substring removes, so "A, B, "
				// becomes "A, B". With no activated scenarios the placeholder becomes a red
				// Unknown. Normal scenarios and gamemodes below follow the same rule.
				final_message = final_message.replace("<scenarios>", scenarios != "" && scenarios.length() >= 2 ? scenarios.substring(0, scenarios.length() - 2) : ChatColor.RED + "Unknown");
			}
			if (final_message.contains("<normal_scenarios>")) {
				StringBuilder build = new StringBuilder();
				build.append("");
				for (Scenario scenario : ScenarioManager.getActivatedNormalScenario()) {
					build.append(scenario.getName() + ", ");
				}
				String scenarios = build.toString();
				final_message = final_message.replace("<normal_scenarios>", scenarios != "" && scenarios.length() >= 2 ? scenarios.substring(0, scenarios.length() - 2) : ChatColor.RED + "Unknown");
			}
			if (final_message.contains("<gamemodes>")) {
				StringBuilder build = new StringBuilder();
				build.append("");
				for (Scenario scenario : ScenarioManager.getActivatedGamemodes()) {
					build.append(scenario.getName() + ", ");
				}
				String scenarios = build.toString();
				final_message = final_message.replace("<gamemodes>", scenarios != "" && scenarios.length() >= 2 ? scenarios.substring(0, scenarios.length() - 2) : ChatColor.RED + "Unknown");
			}

			if (final_message.contains("<tps>")) final_message = final_message.replace("<tps>", ServerUtil.getTPS());
			if (final_message.contains("<format_tps>")) final_message = final_message.replace("<format_tps>", ServerUtil.getFormattedTPS());

			if (final_message.contains("<utc>")) final_message = final_message.replace("<utc>", ServerUtil.getTimeUTC());
			// Only whole-hour offsets from -12 to 12 are replaced, and any other <utc:N> stays as
			// typed. <utc> was handled just above and does not match <utc:.
			if (final_message.contains("<utc:") && final_message.contains(">")) {
				for (int i = -12; i <= 12; i++) {
					if (final_message.contains("<utc:" + i + ">")) final_message = final_message.replace("<utc:" + i + ">", ServerUtil.getTimeUTC(i));
				}
			}
			if (final_message.contains("<number_players>")) final_message = final_message.replace("<number_players>", UHCPlayerManager.getPlayersConnectedNumber() + "");
			if (final_message.contains("<max_players>")) final_message = final_message.replace("<max_players>", Values.SERVER_SLOTS.getInteger() + "");
			if (final_message.contains("<teamsize>")) final_message = final_message.replace("<teamsize>", UHC.getTeamManager().getTeamName());
			if (final_message.contains("<game_timer>")) final_message = final_message.replace("<game_timer>", DateUtils.ticksToString(GameTimer.getTime()));
			if (final_message.contains("<episode_timer>")) final_message = final_message.replace("<episode_timer>", DateUtils.ticksToString(GameTimer.getEpisodeTime()));
			// A timer is written as <key>. An active timer shows its display time, and an inactive
			// one shows its getDisplayActive text.
			for (Timer timer : TimerManager.getTimers()) {
				if (!final_message.contains("<" + timer.getKey() + ">")) continue;
				if (timer.isActive()) final_message = final_message.replace("<" + timer.getKey() + ">", timer.getDisplayTime());
				else final_message = final_message.replace("<" + timer.getKey() + ">", timer.getDisplayActive());
			}

			if (final_message.contains("<border>")) {
				// The world border size is the full side length, so 2000 shows as 1000, the
				// distance from the centre. Anything above 10000 shows the configured initial size
				// instead.
				int size = (int) ArenaUtil.getArenaWorld().getWorldBorder().getSize();
				if (size > 10000) size = Values.BORDER_SIZE_INIT.getInteger();
				else size = size / 2;
				final_message = final_message.replace("<border>", size + "");
			}

			if (final_message.contains("<time_open>")) final_message = final_message.replace("<time_open>", OpenTime.getInstance() == null ? "XX:YY" : ChatColor.stripColor(OpenTime.getInstance().getText()));
			if (final_message.contains("<groupes>")) final_message = final_message.replace("<groupes>", getGroupes() + "");
			// Codes

			while (final_message.contains("<code:") && final_message.contains(">")) {
				// Each pass turns the first <code:HEX> into the one character with that code, so
				// <code:41> becomes A. Text after <code: that is not hex makes parseInt throw
				// NumberFormatException.
				final String code = final_message.split("<code:")[1].split(">")[0];
				final char hexValue = (char) Integer.parseInt(code, 16);
				if (!final_message.contains("<code:" + code + ">")) break;
				final_message = final_message.replace("<code:" + code + ">", hexValue + "");
			}

			// Autres
			if (final_message.contains("<retour>")) final_message = final_message.replace("<retour>", "\n");
			if (final_message.contains("<full_square>")) final_message = final_message.replace("<full_square>", "■");
			if (final_message.contains("<cross>")) final_message = final_message.replace("<cross>", "✖");
			if (final_message.contains("<plus_minus>")) final_message = final_message.replace("<plus_minus>", "±");
			if (final_message.contains("<simple_arrow>")) final_message = final_message.replace("<simple_arrow>", "»");

			if (final_message.contains("<e1>")) final_message = final_message.replace("<e1>", "é");
			if (final_message.contains("<e2>")) final_message = final_message.replace("<e2>", "è");
			if (final_message.contains("<e3>")) final_message = final_message.replace("<e3>", "ê");
			if (final_message.contains("<e4>")) final_message = final_message.replace("<e4>", "ë");
			if (final_message.contains("<E1>")) final_message = final_message.replace("<E1>", "É");

			if (final_message.contains("<a1>")) final_message = final_message.replace("<a1>", "à");
			if (final_message.contains("<a2>")) final_message = final_message.replace("<a2>", "â");

			if (final_message.contains("<o1>")) final_message = final_message.replace("<o1>", "ô");

			if (final_message.contains("<i1>")) final_message = final_message.replace("<i1>", "î");
			if (final_message.contains("<i2>")) final_message = final_message.replace("<i2>", "ï");

			if (final_message.contains("<u1>")) final_message = final_message.replace("<u1>", "ù");
			if (final_message.contains("<u2>")) final_message = final_message.replace("<u2>", "µ");
			if (final_message.contains("<c1>")) final_message = final_message.replace("<c1>", "ç");
			if (final_message.contains("<s1>")) final_message = final_message.replace("<s1>", "'");

		}
		return final_message;
	}

	/**
	 * 
	 * @param sp
	 *            The ScorpionPlayer to get the answer.
	 * @param mt
	 *            The time (in seconds) to convert on time object.
	 * @return Return the time with the specified player langue.
	 */
	public static String getTime(final ScorpionPlayer sp, final Integer mt) {
		return getTime(UHCPlayerManager.getPlayer(sp).getLangue(), mt);
	}

	/**
	 * 
	 * @param p
	 *            The player to get the answer.
	 * @param mt
	 *            The time (in seconds) to convert on time object.
	 * @return Return the time with the specified player langue.
	 */
	public static String getTime(final Player p, final Integer mt) {
		return getTime(UHCPlayerManager.getPlayer(p).getLangue(), mt);
	}

	/**
	 * 
	 * @param langue
	 *            The langue answer.
	 * @param mt
	 *            The time (in seconds) to convert on time object.
	 * @return Return the time with the specified langue.
	 */
	public static String getTime(final Langue langue, final Integer mt) {
		String time = new String();
		final String color_number = ConfigFile.TEXT_COLOR_NUMBER.getString(), color_text = ConfigFile.TEXT_COLOR_TEXT.getString();
		// mt must not be null, as it is unboxed here. Seconds are split into units using 365-day
		// years.
		final long seconds = mt % 60;
		final long minutes = ((mt / 60) % 60);
		final long hours = ((mt / 60 / 60) % 24);
		final long days = ((mt / 60 / 60 / 24) % 365);
		final long years = ((mt / 60 / 60 / 24 / 365));
		// Values below 2 use the singular text, and 2 and up use the plural one. Hours are hidden
		// once years > 0, minutes once days > 0, and seconds once hours > 0. For example, 3725
		// gives 1 hour and 2 minutes, and the 5 seconds are dropped.
		if (years > 0) time = years < 2 ? time + " " + color_number + years + color_text + " " + MEnum.TIME_YEAR.getText(langue) : time + " " + color_number + years + color_text + " " + MEnum.TIME_MULTIPLE_YEAR.getText(langue);
		if (days > 0) time = days < 2 ? time + " " + color_number + days + color_text + " " + MEnum.TIME_DAY.getText(langue) : time + " " + color_number + days + color_text + " " + MEnum.TIME_MULTIPLE_DAY.getText(langue);
		if (hours > 0 && years <= 0) time = hours < 2 ? time + " " + color_number + hours + color_text + " " + MEnum.TIME_HOUR.getText(langue) : time + " " + color_number + hours + color_text + " " + MEnum.TIME_MULTIPLE_HOUR.getText(langue);
		if (minutes > 0 && days <= 0) time = minutes < 2 ? time + " " + color_number + minutes + color_text + " " + MEnum.TIME_MINUTE.getText(langue) : time + " " + color_number + minutes + color_text + " " + MEnum.TIME_MULTIPLE_MINUTE.getText(langue);
		if (seconds > 0 && hours <= 0) time = seconds < 2 ? time + " " + color_number + seconds + color_text + " " + MEnum.TIME_SECOND.getText(langue) : time + " " + color_number + seconds + color_text + " " + MEnum.TIME_MULTIPLE_SECOND.getText(langue);
		// An input of 0 leaves time empty, so it falls back to 0 with the singular second text.
		if (time.isEmpty()) time = time + " " + color_number + seconds + color_text + " " + MEnum.TIME_SECOND.getText(langue);
		// Every part starts with a space, and substring(1) drops the leading one.
		return time.substring(1);
	}

	/**
	 * 
	 * @param langue
	 *            The langue to get the text
	 * @param i
	 *            The number to display
	 * @param msg
	 *            The raw text.
	 * @return Return the correct text
	 */
	public static String getNumberWithText(final Langue langue, final int i, final UHCMessage msg) {
		// Without a message or raw text for this langue, only the number is shown, in red. A
		// (time) marker in the raw text means i is seconds and is formatted by getTime.
		if ((msg == null) || (msg.getBrut(langue) == null)) return ChatColor.RED + "" + i;
		else if (msg.getBrut(langue).contains("(time)"))
			return getTime(langue, i);
		else
			return ConfigFile.TEXT_COLOR_NUMBER.getString() + i + " " + ConfigFile.TEXT_COLOR_TEXT.getString() + msg.getText(langue);
	}

	/**
	 * 
	 * @param players
	 *            The player list
	 * @return Return the names separated by commas, with "and" before the
	 *         last one
	 */
	public static String getPlayerList(final List<UHCPlayer> players) {
		int i = 1;
		final StringBuilder sb = new StringBuilder();
		for (final UHCPlayer player : players) {
			// The else belongs to the inner if, so nothing is written before the first name. A, B,
			// C gives "A, B and C", one name gives just that name, and an empty list gives an
			// empty string.
			if (sb.length() > 0) if (players.size() == i) sb.append(" and ");
			else
				sb.append(", ");
			sb.append(player.getName());
			i++;
		}
		return sb.toString();
	}

	/**
	 * 
	 * @param players
	 *            The player list
	 * @return Return the names separated by commas, with "and" before the
	 *         last one
	 */
	public static String getBukkitPlayerList(final List<Player> players) {
		int i = 1;
		final StringBuilder sb = new StringBuilder();
		for (final Player player : players) {
			if (sb.length() > 0) if (players.size() == i) sb.append(" and ");
			else
				sb.append(", ");
			sb.append(player.getName());
			i++;
		}
		return sb.toString();
	}

	/**
	 * 
	 * @param players
	 *            The player list
	 * @return Return the names separated by commas, with "and" before the
	 *         last one
	 */
	public static String getOfflinePlayerList(final Set<OfflinePlayer> players) {
		int i = 1;
		final StringBuilder sb = new StringBuilder();
		for (final OfflinePlayer player : players) {
			// For a Set, the name after " and " is whichever player the iteration order yields
			// last.
			if (sb.length() > 0) if (players.size() == i) sb.append(" and ");
			else
				sb.append(", ");
			sb.append(player.getName());
			i++;
		}
		return sb.toString();
	}

	/**
	 * 
	 * @param players
	 *            The uuid list (need to be correctly player)
	 * @return return the player names separated by commas, with "and" before
	 *         the last one.
	 */
	public static String getUUIDPlayerList(final List<UUID> players) {
		int i = 1;
		final StringBuilder sb = new StringBuilder();
		for (final UUID uuid : players) {
			final OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);
			if (sb.length() > 0) if (players.size() == i) sb.append(" and ");
			else
				sb.append(", ");
			sb.append(player.getName());
			i++;
		}
		return sb.toString();
	}

	public static String convertTimeToDate(final String pattern, final Long mt) {
		// mt is in epoch milliseconds and must not be null. A new SimpleDateFormat is made per
		// call, so no instance is shared between threads.
		final Date date = new Date(mt);
		final SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	public static String getBarPercent(final double maxProgress, final double currentProgress, final int numberBar) {
		// With max 100, current 30 and 10 bars, this gives 3 green bars then 7 red. A maxProgress
		// of 0 gives infinity for a positive current, making every bar green, or NaN for a current
		// of 0, making every bar red.
		final double progressPercent = currentProgress / maxProgress;
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < numberBar; i++)
			if (i < (numberBar * progressPercent)) sb.append(ChatColor.GREEN + "|");
			else
				sb.append(ChatColor.RED + "|");
		return sb.toString();
	}
}
