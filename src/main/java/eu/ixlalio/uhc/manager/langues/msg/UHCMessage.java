package eu.ixlalio.uhc.manager.langues.msg;

import eu.ixlalio.uhc.manager.langues.Langue;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.Settings;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.manager.teams.UHCTeam;
import eu.ixlalio.uhc.tasks.Timer;
import eu.ixlalio.uhc.tasks.TimerManager;
import eu.ixlalio.uhc.util.chat.ChatUtil;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * Un UHCMessage premet d'envoyé des message pour tout le monde
 */
public class UHCMessage {
	private String key;
	private HashMap<Langue, String> messages;

	/**
	 * Reads this key from every loaded language. A key missing from a file is written there with
	 * an empty text, so the file lists every key, and getText returns "" for that language until
	 * it is filled in. The instance then adds itself to UHCMessageManager's list, so that list
	 * must exist first. Two instances with the same key are both kept.
	 */
	public UHCMessage(String key) {
		this.key = key;
		this.messages = new HashMap<Langue, String>();

		for (Langue langue : LangueManager.getLangues()) {
			String msg = "";

			if (langue.getFile().contains(key)) {
				msg = langue.getFile().getString(key);
			} else {
				langue.getFile().setValue(key, msg);
			}

			this.messages.put(langue, msg);
		}

		UHCMessageManager.getMessages().add(this);
	}

	/**
	 * Rebuilds the map from scratch, so languages no longer loaded drop out. It re-reads the files
	 * but does not register the message again.
	 */
	public void reload() {
		this.messages = new HashMap<Langue, String>();
		for (Langue langue : LangueManager.getLangues()) {
			String msg = "";
			if (langue.getFile().contains(key)) {
				msg = langue.getFile().getString(key);
			} else {
				langue.getFile().setValue(key, msg);
			}
			this.messages.put(langue, msg);
		}
	}

	public String getKey() {
		return key;
	}

	public HashMap<Langue, String> getMessages() {
		return messages;
	}

	/**
	 * Raw text without colour conversion or placeholder replacement; "" for a language with no
	 * entry.
	 */
	public String getBrut(Langue langue) {
		if (!this.messages.containsKey(langue)) {
			return "";
		}
		return this.messages.get(langue);
	}

	/**
	 * Récuperer le text du message.
	 * 
	 * @param langue  la langue du message (langue par défaut si null).
	 * @param objects vous pouvez ajouté des variables dans le message, pour
	 *                faire cela vous devez mettre des "&lt;arg0&gt;",
	 *                "&lt;arg1&gt;", ... dans le text du message, remplacés
	 *                dans l'ordre par les variables.
	 * 
	 * @return le text du message (translate).
	 */
	public String getText(Langue langue, Object... objects) {

		if (langue == null) {
			langue = LangueManager.getDefaultLangue();
		}

		// A missing or empty text stops here, before any replacement; send treats "" as nothing to
		// send.
		if (this.messages.get(langue) == null || this.messages.get(langue).equals("")) return "";
		String language = ChatUtil.convertText(this.messages.get(langue));

		// Replacement order is timers, then settings, then arguments. A timer or setting value
		// containing "<arg0>" is therefore replaced by an argument too.
		for (Timer timer : TimerManager.getTimers()) {

			if (!language.contains("<" + timer.getKey() + ">")) continue;
			language = language.replace("<" + timer.getKey() + ">", ChatUtil.getTime(langue, timer.getTime()));

		}
		for (Settings setting : SettingsManager.getSettings()) {

			if (!language.contains("<" + setting.getVariable().getKey() + ">")) continue;
			language = language.replace("<" + setting.getVariable().getKey() + ">", setting.getTextValue(langue));

		}

		// id advances for every argument, even one with no placeholder, so the third argument
		// always fills "<arg2>". A null argument becomes "null".
		int id = 0;
		for (Object object : objects) {

			if (language.contains("<arg" + id + ">")) {
				language = language.replace("<arg" + id + ">", object + "");
			}

			id++;
		}

		// Cut after all replacements: a 40-character "ui.title..." text keeps its first 32
		// characters.
		if (this.key.startsWith("ui.title") && language.length() > 32) {
			language = language.substring(0, 32);
		}

		return language;
	}

	public String getText(UHCPlayer up, Object... objects) {
		return this.getText(up.getLangue(), objects);
	}

	public String getText(Player p, Object... objects) {
		return this.getText(UHCPlayerManager.getPlayer(p).getLangue(), objects);
	}

	public String getText(ScorpionPlayer sp, Object... objects) {
		return this.getText(UHCPlayerManager.getPlayer(sp).getLangue(), objects);
	}

	/**
	 * Envoyer un message à un joueur.
	 * 
	 * @param up      le UHCPlayer cible.
	 * @param objects les variables du message.
	 */
	public void send(UHCPlayer up, Object... objects) {
		// Returns silently for a null or offline player and for an empty text.
		if (up == null) return;

		Player p = up.getPlayer();
		if (p == null || !p.isOnline()) return;

		String language = this.getText(up, objects);
		if (language.equals("")) return;

		// Text without both braces goes to chat as is. With braces, only the tagged parts below
		// are sent and anything outside them is dropped. Only the first tag of each kind is read.
		if (!language.contains("{") || !language.contains("}")) {
			p.sendMessage(language);
			return;
		}

		if (language.contains("{chat:")) {
			String texte = language.split("\\{chat:")[1].split("\\}")[0];
			p.sendMessage(texte);
		}
		if (language.contains("{title:")) {
			// Format is {title:TITLE:SUBTITLE}, so the title part cannot contain ':'.
			String[] parts = language.split("\\{title:")[1].split("\\}")[0].split(":", 2);
			String title = parts[0];
			String subtitle = parts.length > 1 ? parts[1] : "";
			up.getScorpionPlayer().getPlayerPacket().sendTitle(title, subtitle, 100);
		}
		if (language.contains("{action:")) {
			String actionbar = language.split("\\{action:")[1].split("\\}")[0];
			up.getScorpionPlayer().getPlayerPacket().sendActionBar(actionbar);
		}
		if (language.contains("{sound:")) {
			String son = language.split("\\{sound:")[1].split("\\}")[0];
			// The sound is given by name, at volume 1 and pitch 1.
			p.playSound(p.getLocation(), son, 1, 1);
		}
	}

	/**
	 * Envoyer un message à un ScorpionPlayer.
	 * 
	 * @param sp      le ScorpionPlayer cible.
	 * @param objects les variables du message.
	 */
	public void sendTo(ScorpionPlayer sp, Object... objects) {
		if (sp == null) return;

		this.send(UHCPlayerManager.getPlayer(sp), objects);
	}

	/**
	 * Envoyer un message à un joueur.
	 * 
	 * @param p       le joueur cible.
	 * @param objects les variables du message.
	 */
	public void sendTo(Player p, Object... objects) {
		if (p == null) return;

		this.send(UHCPlayerManager.getPlayer(p), objects);
	}

	/**
	 * Envoyer un message aux joueur d'une équipe.
	 * 
	 * @param team    l'équipe cible.
	 * @param objects les variables du message.
	 */
	public void sendTeam(UHCTeam team, Object... objects) {
		if (team == null) return;

		for (UHCPlayer up : team.getPlayers()) {
			if (up.getPlayer() == null || !up.getPlayer().isOnline()) continue;
			this.send(up, objects);
		}
	}

	/**
	 * Envoyer un message à tout les joueurs morts ou spectateurs.
	 * 
	 * @param objects les variables du message.
	 */
	public void sendDeads(Object... objects) {
		if (UHCPlayerManager.getAllPlayers() == null) return;

		for (UHCPlayer up : UHCPlayerManager.getAllPlayers()) {
			if (up.isDeconnecting()) continue;
			if (up.getPlayer() == null) continue;
			// Only players who are alive and playing are skipped, so dead players and those not
			// playing both receive it.
			if (!up.isDead() && up.isPlaying()) continue;

			this.send(up, objects);
		}
	}

	/**
	 * Envoyer un message à tout les joueurs.
	 * 
	 * @param objects les variables du message.
	 */
	public void sendAll(Object... objects) {
		if (UHCPlayerManager.getAllPlayers() == null) return;

		for (UHCPlayer up : UHCPlayerManager.getAllPlayers()) {
			if (up.isDeconnecting()) continue;
			if (up.getPlayer() == null) continue;

			this.send(up, objects);
		}
	}

	/**
	 * Envoyer un message à tout le staff.
	 * 
	 * @param objects les variables du message.
	 */
	public void sendStaff(Object... objects) {
		if (UHCPlayerManager.getAllPlayers() == null) return;

		for (UHCPlayer up : UHCPlayerManager.getAllPlayers()) {
			if (up.isDeconnecting()) continue;
			if (up.getPlayer() == null) continue;
			if (!Permissions.STAFF_MESSAGE.hasPerm(up.getPlayer())) continue;

			this.send(up, objects);
		}
	}

	/**
	 * Récuperer un UHCMessage grâce à sa clée
	 * 
	 * @param key clée du message
	 * @return le message correspondant, ou null.
	 */
	public static UHCMessage get(String key) {
		// The whole list is scanned and the last match kept, so with duplicate keys the most
		// recently created message wins; null when none matches.
		UHCMessage msg = null;
		for (UHCMessage message : UHCMessageManager.getMessages()) {
			if (!message.getKey().equals(key)) continue;
			msg = message;
		}
		return msg;
	}

}
