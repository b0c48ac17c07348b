package eu.ixlalio.uhc.manager.langues.msg;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.util.chat.DeathCause;
import eu.ixlalio.uhc.util.server.enums.Pregen;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.uhc.util.server.whitelist.WhitelistStatus;

import java.util.ArrayList;
import java.util.List;

public class UHCMessageManager {
	private static List<UHCMessage> messages;

	/**
	 * Must run before any UHCMessage is built, because it creates the list they add themselves to.
	 * Calling it again drops every earlier instance. Files are saved once at the end so the empty
	 * keys added during loading are written.
	 */
	public static void loadMessages() {
		messages = new ArrayList<>();

		for (MEnum mEnum : MEnum.values())
			new UHCMessage(mEnum.getKey());
		for (Status value : Status.values())
			new UHCMessage(value.getKey());
		for (Pregen value : Pregen.values())
			new UHCMessage(value.getKey());
		for (WhitelistStatus value : WhitelistStatus.values())
			new UHCMessage(value.getKey());

		DeathCause.setupMessages();

		ConfigFile.setDefault(UHC.getInstance());
		for (ConfigFile configFile : ConfigFile.values())
			configFile.setupMessages();

		LangueManager.getLangues().forEach(langue -> langue.getFile().saveFile());
	}

	/**
	 * Files are reloaded from disk before the messages read them. They are saved again so keys
	 * missing after the reload are written back. Needs loadMessages to have run first.
	 */
	public static void reloadMessages() {
		LangueManager.getLangues().forEach(langue -> langue.getFile().reloadFile());
		messages.forEach(message -> message.reload());
		LangueManager.getLangues().forEach(langue -> langue.getFile().saveFile());
		MEnum.RESET_MESSAGES.sendAll();
	}

	public static List<UHCMessage> getMessages() {
		return messages;
	}

	public static List<UHCMessage> getMessagesByFiles(String path) {
		List<UHCMessage> list = new ArrayList<>();
		for (UHCMessage message : messages) {
			// An empty path keeps every message. This is a plain prefix test, so "ui" also matches
			// "uix.a"; the callers check again with the trailing dot.
			if (!"".equals(path) && !message.getKey().startsWith(path)) continue;
			list.add(message);
		}
		return list;
	}

	/**
	 * 
	 * @param path String le chemin (préfixe des clés, séparé par des points).
	 *             Pour la racine ne rien mettre.
	 * 
	 * @return le nombre de pages possible.
	 */
	public static int getNumberCategories(String path) {
		int numberFiles = getFiles(path).size() + getFinalMessages(path).size();
		// 36 entries per page: 37 entries give 2 pages, 0 entries give 0.
		return (int) Math.ceil(numberFiles / 36.0);
	}

	/**
	 * 
	 * @param path String le chemin (préfixe des clés, séparé par des points).
	 *             Pour la racine ne rien mettre.
	 * @return une liste de fichier du chemin donné en paramètre.
	 */
	public static List<String> getFiles(String path) {
		List<String> list = new ArrayList<>();

		// Returns the next key segment as a sub-path. With path "ui", "ui.title.main" gives
		// "ui.title", while "ui.close" is a final message. At the root, "ui.title.main" gives
		// "ui".
		String realPath = path + ".";
		for (UHCMessage message : getMessagesByFiles(path)) {
			String key = message.getKey();

			if (!key.contains(".")) continue;
			if (!"".equals(path) && !key.startsWith(realPath)) continue;

			String diff = key;
			if (!"".equals(path)) diff = key.replace(realPath, "");

			if (!diff.contains(".")) continue;

			String file = ("".equals(path) ? path : realPath) + diff.split("\\.")[0];
			if (list.contains(file)) continue;

			list.add(file);

		}
		return list;
	}

	/**
	 * 
	 * @param path String le chemin (préfixe des clés, séparé par des points).
	 *             Pour la racine ne rien mettre.
	 * @return une liste de messages du chemin donné en paramètre.
	 */
	public static List<UHCMessage> getFinalMessages(String path) {
		List<UHCMessage> list = new ArrayList<>();

		String realPath = path + ".";
		for (UHCMessage message : getMessagesByFiles(path)) {
			String key = message.getKey();

			// Keys without a dot are never listed, not even at the root.
			if (!key.contains(".")) continue;
			if (!"".equals(path) && !key.startsWith(realPath)) continue;
			String diff = key;

			if (!"".equals(path)) diff = key.replace(realPath, "");

			// Only direct children are kept: nothing after the path may contain a dot.
			if (diff.contains(".")) continue;

			list.add(message);
		}

		return list;
	}

}
