/*
 * Team scenario that splits each team into an Assault, barred from bows, eggs, snowballs and
 * fishing rods, and a Battery, barred from hitting with swords or axes; players alone in their
 * team become Jokers with no limits. onStart registers the listener, creates the role lists and
 * assigns roles when a Cooldown of 5 ends. Roles exist only as UUIDs in the two lists, which
 * onInteract and onDamage read; when an Assault or Battery dies or is kicked, checkTeam turns the
 * rest of that team into Jokers.
 */
package eu.ixlalio.uhc.events.scenario;

import eu.ixlalio.listeners.EventManager;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.events.custom.item.GameInteractEvent;
import eu.ixlalio.uhc.events.custom.player.GameDeathEvent;
import eu.ixlalio.uhc.events.custom.player.connexion.GameKickEvent;
import eu.ixlalio.uhc.manager.langues.msg.UHCMessage;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.scenarios.Scenario;
import eu.ixlalio.uhc.manager.scenarios.ScenarioCategorie;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.utils.player.ScorpionPlayer;
import eu.ixlalio.utils.task.Cooldown;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class AssaultBattery extends Scenario implements Listener {

	private UHCMessage jokerMessage = new UHCMessage("scenario.assaultbattery.jokerMessage");
	private UHCMessage assaultMessage = new UHCMessage("scenario.assaultbattery.assaultMessage");
	private UHCMessage batteryMessage = new UHCMessage("scenario.assaultbattery.batteryMessage");

	private UHCMessage assaultBlocked = new UHCMessage("scenario.assaultbattery.assaultBlocked");
	private UHCMessage batteryBlocked = new UHCMessage("scenario.assaultbattery.batteryBlocked");

	/**
	 * Joker has no list: a player found in neither list counts as a Joker, whether assigned or
	 * never given a role.
	 */
	private List<UUID> assaults;
	private List<UUID> batterys;

	public AssaultBattery() {
		super("Assault&Battery", ScenarioCategorie.TEAMS, new ItemStack(Material.LOG));
	}

	public void onStart() {
		EventManager.registerEvent(this, UHC.getInstance());

		// The lists are created here, so onProfileInformations and the handlers rely on onStart
		// having run first.
		assaults = new ArrayList<UUID>();
		batterys = new ArrayList<UUID>();

		new Cooldown(5) {
			public void onFinish() {
				setupAssaultAndBattery();
			}
		};
	}

	public List<String> onProfileInformations(ScorpionPlayer sp, UHCPlayer player) {
		List<String> infos = super.onProfileInformations(sp, player);

		UUID uuid = player.getUUID();
		String roleName = "Joker";
		// Battery is checked last, so a UUID in both lists is reported as Battery.
		if(assaults.contains(uuid)) {
			roleName = "Assault";
		}

		if(batterys.contains(uuid)) {
			roleName = "Battery";
		}

		infos.add(ChatColor.GOLD + "Assault&Battery " + ChatColor.DARK_GRAY + ">" + ChatColor.AQUA + roleName);

		return infos;
	}

	private void setupAssaultAndBattery() {
		for(UHCTeam team : UHC.getTeams()) {
			if(team.getAlivePlayers().size() <= 0) {
				// Paranoia
				continue;
			}

			// Only alive players whose Player is present take part; the others get no role and no
			// message.
			List<UHCPlayer> players = team.getAlivePlayers().stream().filter(player -> player.getPlayer() != null).collect(Collectors.toList());
			if(players.size() == 1) {
				// Si la team n'a qu'un joueur c'est un Joker
				setJoker(players.get(0));
			} else if(players.size() > 1) {
				// One random player is removed and made Assault, then the first one left becomes
				// Battery. Example: with [A, B, C] and a roll of 1, B is Assault, A is Battery,
				// and C gets no role and shows as Joker.
				setAssault(players.remove(new Random().nextInt(players.size())));
				setBattery(players.get(0));
			}

			continue;
		}
	}

	/**
	 * Removing the UUID from both lists is what lifts the restrictions, since the handlers only
	 * check list membership.
	 */
	private void setJoker(UHCPlayer p) {
		UUID uuid = p.getUUID();
		if(assaults.contains(uuid)) {
			assaults.remove(uuid);
		}
	
		if(batterys.contains(uuid)) {
			batterys.remove(uuid);
		}
		jokerMessage.send(p);
	}

	private void setAssault(UHCPlayer p) {
		assaults.add(p.getUUID());
		assaultMessage.send(p);
	}

	private void setBattery(UHCPlayer p) {
		batterys.add(p.getUUID());
		batteryMessage.send(p);
	}

	@EventHandler
	public void onInteract(GameInteractEvent e) {
		// Only Assaults are checked here; Batteries and Jokers may use these items freely.
		if(e.getItem() == null || e.getUHCPlayer().getPlayer() == null || e.getItem().getType() == null) return;
		Player p = e.getUHCPlayer().getPlayer();
		Material result = e.getItem().getType();
		
		if(assaults.contains(p.getUniqueId())) {
			if(result == Material.BOW || result == Material.EGG || result == Material.SNOW_BALL || result == Material.FISHING_ROD) {
				e.setCancelled(true);
				assaultBlocked.sendTo(p);
			}
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		// Si ce n'est pas un joueur on exclus :3
		if(!(e.getDamager() instanceof Player)) return;
		Player p = (Player) e.getDamager();

		// Only the item in hand is inspected, so a Battery can still hit bare-handed or with any
		// item isWeapon does not list.
		if(batterys.contains(p.getUniqueId())) {
			if(p.getItemInHand() != null && isWeapon(p.getItemInHand().getType())) {
				e.setCancelled(true);
				batteryBlocked.sendTo(p);
			}
		}
	}

	private boolean isWeapon(Material mat) {
		return mat == Material.DIAMOND_SWORD || mat == Material.IRON_SWORD || mat == Material.GOLD_SWORD || mat == Material.WOOD_SWORD || mat == Material.STONE_SWORD
			|| mat == Material.DIAMOND_AXE || mat == Material.IRON_AXE || mat == Material.GOLD_AXE || mat == Material.WOOD_AXE || mat == Material.STONE_AXE;
	}

	@EventHandler
	public void onDeath(GameDeathEvent e) {
		checkTeam(e.getDeath());
	}

	@EventHandler
	public void onKick(GameKickEvent e) {
		checkTeam(e.getPlayer());
	}

	/**
	 * Used for deaths and kicks alike; Jokers and players without a role fall through and change
	 * nothing.
	 */
	private void checkTeam(UHCPlayer death) {
		UUID uuid = death.getUUID();
		if(assaults.contains(uuid)) {
			assaults.remove(uuid);
			clearTeam(death);
			return;
		}
		
		if(batterys.contains(uuid)) {
			batterys.remove(uuid);
			clearTeam(death);
			return;
		}
	}

	private void clearTeam(UHCPlayer death) {
		// Every alive, non-null member of the team is made a Joker and sent the joker message,
		// including a partner who still holds a role.
		UHCTeam team = UHC.getTeam(death);
		if(team != null && team.getAlivePlayers().size() > 0) {
			team.getAlivePlayers().stream().filter(player -> player != null).forEach(player -> setJoker(player));
		}
	}
}
