// Stand-in for CraftBukkit 1.8.8's org.bukkit.plugin.java.PluginClassLoader: a parent-first URLClassLoader over a plugin jar or class folder that also sees the classes of the other loaded plugins.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;

public class PluginClassLoader extends URLClassLoader {

    /** Every plugin class loader alive, so a module can use the classes of the plugin it extends. */
    private static final List<PluginClassLoader> LOADERS = new CopyOnWriteArrayList<>();
    /** What the JavaPlugin being constructed on this thread is initialised with. */
    private static final ThreadLocal<PluginClassLoader> INITIALIZING = new ThreadLocal<>();

    final PluginLoader loader;
    final PluginDescriptionFile description;
    final File dataFolder;
    final File file;
    JavaPlugin plugin;

    public PluginClassLoader(PluginLoader loader, ClassLoader parent, PluginDescriptionFile description, File dataFolder, File file)
            throws MalformedURLException {
        super(new URL[] {file.toURI().toURL()}, parent);
        this.loader = loader;
        this.description = description;
        this.dataFolder = dataFolder;
        this.file = file;
        LOADERS.add(this);
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        try {
            return super.findClass(name);
        } catch (ClassNotFoundException e) {
            for (PluginClassLoader other : LOADERS) {
                if (other == this) {
                    continue;
                }
                try {
                    return other.findOwnClass(name);
                } catch (ClassNotFoundException ignored) {
                    // try the next plugin
                }
            }
            throw e;
        }
    }

    private Class<?> findOwnClass(String name) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            return c != null ? c : super.findClass(name);
        }
    }

    /** Constructs the plugin's main class, handing it this loader's description, folders and file. */
    public JavaPlugin createPlugin(Class<? extends JavaPlugin> mainClass) throws ReflectiveOperationException {
        INITIALIZING.set(this);
        try {
            plugin = mainClass.getDeclaredConstructor().newInstance();
            return plugin;
        } finally {
            INITIALIZING.remove();
        }
    }

    static PluginClassLoader initializing() {
        return INITIALIZING.get();
    }

    /** Finds a class by name in any loaded plugin (used by the configuration's "==" class lookup). */
    public static Class<?> findPluginClass(String name) {
        for (PluginClassLoader l : LOADERS) {
            try {
                return Class.forName(name, true, l);
            } catch (ClassNotFoundException | LinkageError ignored) {
                // try the next plugin
            }
        }
        return null;
    }
}
