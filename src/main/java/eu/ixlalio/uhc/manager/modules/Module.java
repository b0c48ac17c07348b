package eu.ixlalio.uhc.manager.modules;

import org.bukkit.plugin.Plugin;

/**
 * A module: a plugin jar loaded from the modules folder. The constructor adds it to
 * ModuleManager's list.
 */
public class Module {

	private final Plugin plugin;

	public Module(Plugin plugin) {
		this.plugin = plugin;
		ModuleManager.getModules().add(this);
	}

	/**
	 * The plugin's name, as containsModule and the modules menu compare and show it.
	 */
	public String getName() {
		return plugin.getName();
	}

	public Plugin getPlugin() {
		return plugin;
	}
}
