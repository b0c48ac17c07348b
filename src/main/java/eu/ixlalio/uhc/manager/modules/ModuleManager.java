package eu.ixlalio.uhc.manager.modules;

import eu.ixlalio.API;
import eu.ixlalio.licence.Web;
import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.scenarios.ScenarioManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.UnknownDependencyException;

/**
 * Un manager pour les Modules
 */
public class ModuleManager {

	/**
	 * Null until loadModules runs, so the other methods need it to have run first.
	 */
	private static List<Module> modules;

	/**
	 * Charger les modules
	 */
	public static void loadModules() {

		// The list is reset before the empty check, so with no jars it is empty rather than null.
		// A jar that fails to load is printed and skipped, and the others still load.
		List<File> files = getModuleFiles();
		modules = new ArrayList<>();

		if (files.isEmpty()) return;

		files.forEach(f -> {
			try {
				Plugin load = UHC.getInstance().getPluginLoader().loadPlugin(f);
				UHC.getInstance().getPluginLoader().enablePlugin(load);
				new Module(load);
				API.getLicenceManager().loadPlugin(load);
			} catch (InvalidPluginException | UnknownDependencyException e) {
				e.printStackTrace();
			}
		});

	}

	/**
	 * Téléchargement des modules autorisés manquants.
	 */
	public static void missingModules() {
		// Runs once on the main server thread on a later tick. Entries that are not strings are
		// ignored, and names already loaded are skipped.
		Bukkit.getScheduler().scheduleSyncDelayedTask(UHC.getInstance(), new Runnable() {

			@Override
			public void run() {
				List<?> allowed = API.getLicenceManager().getAuthorizedModules("modules-uhc");
				for (Object raw : allowed) {
					if (!(raw instanceof String)) continue;
					String module = (String) raw;

					if (containsModule(module)) continue;
					File folder = UHC.getInstance().getDataFolder();
					File file = new File(folder, module + ".jar");
					// Names that resolve outside the data folder, such as ones containing "../",
					// are skipped.
					if (!isInsideFolder(folder, file)) continue;
					Web.downloadPluginFile("IxlaLio-UHC", module + ".jar", file);
				}
			}

		});
	}

	private static boolean isInsideFolder(File folder, File file) {
		try {
			// Canonical paths resolve ".." and links before the comparison. An I/O error counts as
			// outside.
			return file.getCanonicalFile().toPath().startsWith(folder.getCanonicalFile().toPath());
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Décharger les modules.
	 */
	public static void unloadModules() {
		modules.forEach(module -> UHC.getInstance().getPluginLoader().disablePlugin(module.getPlugin()));
		modules.clear();
	}

	/**
	 * Recharger les modules.
	 */
	public static void reloadModules() {
		// Order: disable the current modules, load scenarios, load modules, then tell every
		// player.
		ModuleManager.unloadModules();
		ScenarioManager.loadScenarios();
		ModuleManager.loadModules();

		MEnum.RESET_MODULES.sendAll();
	}

	/**
	 * Récuperer la liste des files de tout les modules.
	 * 
	 * @return la liste des files de tout les modules.
	 */
	public static List<File> getModuleFiles() {
		List<Object> filesName = new ArrayList<>();
		// If creating the folder fails, the error is printed and the walk below fails too, so an
		// empty list is returned.
		if (Files.notExists(Paths.get(UHC.getInstance().getDataFolder() + "/modules"))) {
			try {
				Files.createDirectories(Paths.get(UHC.getInstance().getDataFolder() + "/modules"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The walk also descends into subfolders, so jars nested there are loaded too. The ".jar"
		// match is case-sensitive.
		try (Stream<Path> walk = Files.walk(Paths.get(UHC.getInstance().getDataFolder() + "/modules"))) {
			filesName = walk.map(x -> x.toString()).filter(f -> f.endsWith(".jar")).collect(Collectors.toList());
		} catch (IOException e) {
			e.printStackTrace();
			return new ArrayList<>();
		}

		List<File> files = new ArrayList<>();

		filesName.forEach(name -> files.add(new File((String) name)));

		return files;
	}

	/**
	 * Récuperer la liste des Modules.
	 * 
	 * @return la liste des Modules.
	 */
	public static List<Module> getModules() {
		return modules;
	}

	/**
	 * Récuperer le nombre de lignes maximal pour la liste de modules.
	 * 
	 * @return le nombre de lignes maximal pour la liste de modules.
	 */
	public static int getModulesLines() {
		// 9 modules per row: 10 modules need 2 rows.
		return (int) Math.ceil(ModuleManager.getModules().size() / 9.0);
	}

	/**
	 * Vérifiez que le ModuleManager contient un Module (en utilisant le nom du
	 * Module (key)).
	 * 
	 * @param name nom du module
	 * @return si oui ou non le manager contient le Module spécifié.
	 */
	public static boolean containsModule(String name) {
		boolean result = false;
		for (Module module : modules) {
			if (!module.getName().equals(name) || !module.getPlugin().isEnabled()) continue;
			result = true;
		}
		return result;
	}

	/**
	 * Récuperer un Module.
	 * 
	 * @param name le nom du module
	 * @return un module si le nom est bon.
	 */
	public static Module getModule(String name) {
		// Returns the first module with this name, or null if none has it.
		for (Module module : modules)
			if (module.getName().equals(name)) return module;
		return null;
	}

}
