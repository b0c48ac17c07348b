// Stand-in for the Bukkit 1.8.8 API type org.bukkit.plugin.PluginLoader (CraftBukkit's JavaPluginLoader): loads a plugin jar or a folder of classes, enables and disables plugins.
package org.bukkit.plugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.event.HandlerList;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

public class PluginLoader {

    private final Server server;

    public PluginLoader(Server server) {
        this.server = server;
    }

    public PluginDescriptionFile getPluginDescription(File file) throws InvalidDescriptionException {
        try {
            // A folder holding plugin.yml is read as an unpacked plugin here; Bukkit's loader
            // opens every file as a jar.
            if (file.isDirectory()) {
                File yml = new File(file, "plugin.yml");
                if (!yml.isFile()) {
                    throw new InvalidDescriptionException(new FileNotFoundException("Jar does not contain plugin.yml"));
                }
                try (InputStream in = new FileInputStream(yml)) {
                    return new PluginDescriptionFile(in);
                }
            }
            try (JarFile jar = new JarFile(file)) {
                JarEntry entry = jar.getJarEntry("plugin.yml");
                if (entry == null) {
                    throw new InvalidDescriptionException(new FileNotFoundException("Jar does not contain plugin.yml"));
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    return new PluginDescriptionFile(in);
                }
            }
        } catch (IOException e) {
            throw new InvalidDescriptionException(e);
        }
    }

    public Plugin loadPlugin(File file) throws InvalidPluginException, UnknownDependencyException {
        if (file == null || !file.exists()) {
            throw new InvalidPluginException(new FileNotFoundException((file == null ? "null" : file.getPath()) + " does not exist"));
        }
        PluginDescriptionFile description;
        try {
            description = getPluginDescription(file);
        } catch (InvalidDescriptionException ex) {
            throw new InvalidPluginException(ex);
        }
        File dataFolder = file.isDirectory()
                ? new File(server.getPluginsFolder(), description.getName())
                : new File(file.getParentFile(), description.getName());
        for (String dependency : description.getDepend()) {
            if (server.getPluginManager().getPlugin(dependency) == null) {
                throw new UnknownDependencyException(dependency);
            }
        }
        try {
            PluginClassLoader loader = new PluginClassLoader(this, getClass().getClassLoader(), description, dataFolder, file);
            Class<?> jarClass;
            try {
                jarClass = Class.forName(description.getMain(), true, loader);
            } catch (ClassNotFoundException ex) {
                throw new InvalidPluginException("Cannot find main class `" + description.getMain() + "'", ex);
            }
            Class<? extends JavaPlugin> pluginClass;
            try {
                pluginClass = jarClass.asSubclass(JavaPlugin.class);
            } catch (ClassCastException ex) {
                throw new InvalidPluginException("main class `" + description.getMain() + "' does not extend JavaPlugin", ex);
            }
            return loader.createPlugin(pluginClass);
        } catch (InvalidPluginException ex) {
            throw ex;
        } catch (InvocationTargetException ex) {
            throw new InvalidPluginException(ex.getCause());
        } catch (Throwable ex) {
            throw new InvalidPluginException(ex);
        }
    }

    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        try {
            // Bukkit's loader throws IllegalArgumentException for a plugin that is not a
            // JavaPlugin before reaching this step and fires a PluginEnableEvent after enabling;
            // here that case is caught and logged below, and no enable event is fired.
            setEnabled(plugin, true);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        try {
            setEnabled(plugin, false);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
        server.getPluginManager().callEvent(new PluginDisableEvent(plugin));
        // Bukkit does this cleanup, and also unregisters the plugin's services, in its plugin
        // manager rather than in the loader.
        server.getScheduler().cancelTasks(plugin);
        HandlerList.unregisterAll(plugin);
        server.getMessenger().unregisterIncomingPluginChannel(plugin);
        server.getMessenger().unregisterOutgoingPluginChannel(plugin);
    }

    private static void setEnabled(Plugin plugin, boolean enabled) throws Throwable {
        if (!(plugin instanceof JavaPlugin)) {
            throw new IllegalArgumentException("Plugin is not associated with this PluginLoader");
        }
        Method method = JavaPlugin.class.getDeclaredMethod("setEnabled", boolean.class);
        method.setAccessible(true);
        try {
            method.invoke(plugin, enabled);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
