// Replaces the maker's library (eu.ixlalio.annotations.commands.CommandFramework): registers @Command methods in the server's command map at run time.
package eu.ixlalio.annotations.commands;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandException;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.help.HelpTopic;
import org.bukkit.help.IndexHelpTopic;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Each @Command method (one CommandArgs parameter) is registered under its name and under each
 * alias, every label as its own org.bukkit.command.Command bound to the object that declares the
 * method, so the command object keeps its state between runs. A run of a disabled plugin's
 * command is refused like Bukkit's PluginCommand does.
 */
public class CommandFramework {

    private final JavaPlugin plugin;
    /** Registered labels (names and aliases, in registration order) and their command. */
    private final Map<String, BoundCommand> commands = new LinkedHashMap<>();

    public CommandFramework(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void registerCommands(Object object) {
        Method[] methods = object.getClass().getMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method method : methods) {
            Command annotation = method.getAnnotation(Command.class);
            if (annotation == null) {
                continue;
            }
            if (method.getParameterTypes().length != 1 || method.getParameterTypes()[0] != CommandArgs.class) {
                Bukkit.getServer().getLogger().warning("Unable to register command " + method.getName() + ": unexpected method arguments");
                continue;
            }
            method.setAccessible(true);
            register(annotation.name(), annotation, object, method);
            for (String alias : annotation.aliases()) {
                register(alias, annotation, object, method);
            }
        }
    }

    /** A label already bound by a framework (this or an earlier one) is bound anew. */
    private void register(String label, Command annotation, Object object, Method method) {
        BoundCommand command = new BoundCommand(label.toLowerCase(), annotation, object, method);
        Map<String, org.bukkit.command.Command> known = knownCommands();
        if (known != null) {
            known.entrySet().removeIf(entry -> entry.getValue() instanceof BoundCommand
                    && entry.getValue().getName().equals(command.getName()) && ((BoundCommand) entry.getValue()).release());
        }
        commands.put(command.getName(), command);
        getCommandMap().register(plugin.getName().toLowerCase(), command);
    }

    /**
     * Adds the plugin's help index (named after the plugin): a preamble line, then one
     * "name: description" line per registered command and alias (as ServerUtil.getCommands reads).
     */
    public void registerHelp() {
        List<HelpTopic> topics = new ArrayList<>();
        for (BoundCommand command : commands.values()) {
            topics.add(new CommandHelpTopic(command.getName(), command.getDescription()));
        }
        HelpTopic existing = Bukkit.getServer().getHelpMap().getHelpTopic(plugin.getName());
        if (existing instanceof PluginIndex) {
            // an earlier framework of the plugin added it: its lines are replaced
            ((PluginIndex) existing).setTopics(topics);
            return;
        }
        Bukkit.getServer().getHelpMap().addTopic(new PluginIndex(plugin.getName(), topics));
    }

    /** Removes a label of this framework from the command map; its runs are refused from then on. */
    public void unregisterCommand(String name) {
        BoundCommand command = commands.remove(name.toLowerCase());
        if (command == null) {
            return;
        }
        command.release();
        Map<String, org.bukkit.command.Command> known = knownCommands();
        if (known != null) {
            known.values().removeIf(c -> c == command);
        }
    }

    private static SimpleCommandMap getCommandMap() {
        return Bukkit.getServer().getCommandMap();
    }

    /** The command map's label table (Bukkit's protected SimpleCommandMap.knownCommands), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, org.bukkit.command.Command> knownCommands() {
        Class<?> type = getCommandMap().getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField("knownCommands");
                field.setAccessible(true);
                return (Map<String, org.bukkit.command.Command>) field.get(getCommandMap());
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    private class BoundCommand extends org.bukkit.command.Command {

        private final Object object;
        private final Method method;
        private boolean removed;

        BoundCommand(String label, Command annotation, Object object, Method method) {
            super(label, annotation.description(), annotation.usage(), Collections.<String>emptyList());
            this.object = object;
            this.method = method;
        }

        /** Marks it unbound; its runs are refused from then on. Returns true. */
        boolean release() {
            removed = true;
            return true;
        }

        @Override
        public boolean execute(CommandSender sender, String commandLabel, String[] args) {
            if (removed) {
                return false;
            }
            if (!plugin.isEnabled()) {
                throw new CommandException("Cannot execute command '" + commandLabel + "' in plugin " + plugin.getName() + " - plugin is disabled.");
            }
            try {
                method.invoke(object, new CommandArgs(sender, args));
            } catch (InvocationTargetException e) {
                throw new CommandException("Unhandled exception executing command '" + commandLabel + "' in plugin " + plugin.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new CommandException("Unable to run command '" + commandLabel + "' in plugin " + plugin.getName(), e);
            }
            return true;
        }
    }

    private static class CommandHelpTopic extends HelpTopic {

        CommandHelpTopic(String name, String description) {
            this.name = name;
            this.shortText = description;
            this.fullText = description;
        }

        @Override
        public boolean canSee(CommandSender sender) {
            return true;
        }
    }

    private static class PluginIndex extends IndexHelpTopic {

        PluginIndex(String pluginName, List<HelpTopic> topics) {
            super(pluginName, "All commands for " + pluginName, null, topics, "Below is a list of all " + pluginName + " commands:");
        }

        void setTopics(List<HelpTopic> topics) {
            setTopicsCollection(topics);
        }
    }
}
