/*
 * Runs a timed yes/no poll. A player with the permission starts a poll with /vote followed by the
 * question, which resets the tallies and announces it. While the poll is open, any player may
 * answer once with /vote yes or /vote no, with no permission check. When the Cooldown of 30
 * finishes, the poll is closed and the question is broadcast with both counts.
 */
package eu.ixlalio.uhc.commands.host.chat;

import eu.ixlalio.annotations.commands.Command;
import eu.ixlalio.annotations.commands.CommandArgs;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.utils.task.Cooldown;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;

public class VoteCommand {

	/**
	 * The tallies, the open flag and the voter list live on the instance and are shared by every
	 * call to it and by the Cooldown callback.
	 */
	private int yes = 0;
	private int no = 0;
	private boolean haveSondage = false;
	private List<UUID> hasVoted = new ArrayList<UUID>();

	@Command(name = "vote", description = "Create a vote", usage = "Usage: /vote <Message> or /vote yes|no")
	public void onCommand(CommandArgs args) {
		if(!args.isPlayer() || args.length() == 0) {
			return;
		}
		Player player = args.getPlayer();
		// Only a single-word call during an open poll counts as an answer; a single word when no
		// poll is open falls through and starts a poll with that word as its question.
		if(args.length() == 1 && haveSondage) {
			String arg = args.getArgs(0);
			if(arg.equalsIgnoreCase("yes")) {
				// A player already in the list is ignored silently, so a second answer neither
				// counts nor changes the first.
				if(!hasVoted.contains(player.getUniqueId())) {
					hasVoted.add(player.getUniqueId());
					yes++;
					MEnum.VOTE_YES.sendTo(player);
				}
			}
			if(arg.equalsIgnoreCase("no")) {
				if(!hasVoted.contains(player.getUniqueId())) {
					hasVoted.add(player.getUniqueId());
					no++;
					MEnum.VOTE_NO.sendTo(player);
				}
			}
			// Any other single word during a poll is dropped without a reply.
			return;
		} else {
			if(!Permissions.VOTE_CMD.hasPerm(player)) {
				MEnum.NO_PERMISSION.sendTo(player);
				return;
			}
			if(haveSondage) {
				MEnum.VOTE_IN_PROGRESS.sendTo(player);
				return;
			}
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < args.length(); i++) {
				sb.append(args.getArgs(i));
				sb.append(" ");
			}
			final String msg = sb.toString();
			yes = 0;
			no = 0;
			hasVoted.clear();
			haveSondage = true;
			MEnum.VOTE_START.sendAll(msg);
			new Cooldown(30) {

				@Override
				public void onFinish() {
					haveSondage = false;
					hasVoted.clear();
					MEnum.VOTE_FINISH.sendAll(msg, yes, no);
				}
			};
		}
	}
}
