// Stand-in for the Bukkit 1.8.8 API type org.bukkit.configuration.file.FileConfiguration: a root section saved to and loaded from a YAML file (SnakeYAML); ConfigurationSerializable values are written as maps with a "==" class key.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.plugin.java.PluginClassLoader;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class FileConfiguration extends ConfigurationSection {

    public static final String SERIALIZED_TYPE_KEY = "==";

    private FileConfiguration defaults;

    public FileConfiguration() {
        super();
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    @Override
    protected ConfigurationSection getRootDefaults() {
        return defaults;
    }

    public void save(File file) throws IOException {
        if (file == null) {
            throw new IllegalArgumentException("File cannot be null");
        }
        if (file.getAbsoluteFile().getParentFile() != null) {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        String data = saveToString();
        try (Writer writer = new OutputStreamWriter(new java.io.FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(data);
        }
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        if (file == null) {
            throw new IllegalArgumentException("File cannot be null");
        }
        load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        StringBuilder builder = new StringBuilder();
        try (Reader input = reader) {
            char[] buf = new char[4096];
            int len;
            while ((len = input.read(buf)) > 0) {
                builder.append(buf, 0, len);
            }
        }
        loadFromString(builder.toString());
    }

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setIndent(2);
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setAllowUnicode(true);
        Representer representer = new Representer();
        representer.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(new SafeConstructor(), representer, options);
    }

    public String saveToString() {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            values.put(e.getKey(), toYaml(e.getValue()));
        }
        // No header is written: Bukkit's YamlConfiguration puts the header from its options above
        // the dump and takes the indent from those options, while here the indent is always 2.
        String dump = yaml().dump(values);
        if (dump.equals("{}\n")) {
            dump = "";
        }
        return dump;
    }

    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        } catch (ClassCastException e) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        if (input == null) {
            return;
        }
        if (!(input instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        convertMapsToSections((Map<?, ?>) input, this);
    }

    private static void convertMapsToSections(Map<?, ?> input, ConfigurationSection section) {
        for (Map.Entry<?, ?> entry : input.entrySet()) {
            String key = entry.getKey().toString();
            Object value = entry.getValue();
            if (value instanceof Map && !((Map<?, ?>) value).containsKey(SERIALIZED_TYPE_KEY)) {
                convertMapsToSections((Map<?, ?>) value, section.createSection(key));
            } else {
                section.set(key, fromYaml(value));
            }
        }
    }

    /** Sections become maps, ConfigurationSerializable objects become maps with their class under "==". */
    private static Object toYaml(Object value) {
        if (value instanceof ConfigurationSection) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((ConfigurationSection) value).getValues(false).entrySet()) {
                out.put(e.getKey(), toYaml(e.getValue()));
            }
            return out;
        }
        if (value instanceof ConfigurationSerializable) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put(SERIALIZED_TYPE_KEY, value.getClass().getName());
            for (Map.Entry<String, Object> e : ((ConfigurationSerializable) value).serialize().entrySet()) {
                out.put(e.getKey(), toYaml(e.getValue()));
            }
            return out;
        }
        if (value instanceof Map) {
            Map<Object, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(e.getKey(), toYaml(e.getValue()));
            }
            return out;
        }
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                out.add(toYaml(o));
            }
            return out;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }

    /** Maps with a "==" key are turned back into objects (inner ones first); lists are converted element by element. */
    private static Object fromYaml(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(e.getKey().toString(), fromYaml(e.getValue()));
            }
            if (out.containsKey(SERIALIZED_TYPE_KEY)) {
                return deserializeObject(out);
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) {
                out.add(fromYaml(o));
            }
            return out;
        }
        return value;
    }

    private static Object deserializeObject(Map<String, Object> args) {
        String alias = String.valueOf(args.get(SERIALIZED_TYPE_KEY));
        Class<?> clazz = findClass(alias);
        // Short class names are tried in two Bukkit packages here; Bukkit instead looks them up
        // among the aliases registered with ConfigurationSerialization, for example through
        // @SerializableAs, before it falls back to Class.forName.
        if (clazz == null && !alias.contains(".")) {
            clazz = findClass("org.bukkit.inventory.meta." + alias);
            if (clazz == null) {
                clazz = findClass("org.bukkit." + alias);
            }
        }
        if (clazz == null) {
            Logger.getLogger(FileConfiguration.class.getName()).log(Level.SEVERE, "Could not deserialize object: unknown class " + alias);
            // An unknown class is logged and leaves null as the value here; in Bukkit the same
            // input makes loading fail with an InvalidConfigurationException that wraps the
            // deserialization error.
            return null;
        }
        try {
            for (String name : new String[] {"deserialize", "valueOf"}) {
                try {
                    Method method = clazz.getDeclaredMethod(name, Map.class);
                    if (Modifier.isStatic(method.getModifiers())) {
                        method.setAccessible(true);
                        return method.invoke(null, args);
                    }
                } catch (NoSuchMethodException ignored) {
                    // try the next way
                }
            }
            Constructor<?> constructor = clazz.getDeclaredConstructor(Map.class);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Throwable ex) {
            Throwable cause = ex instanceof java.lang.reflect.InvocationTargetException ? ex.getCause() : ex;
            Logger.getLogger(FileConfiguration.class.getName()).log(Level.SEVERE, "Could not call method 'deserialize' of " + clazz + " for deserialization", cause);
            return null;
        }
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name, true, FileConfiguration.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError ignored) {
            // not a host class
        }
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        if (context != null) {
            try {
                return Class.forName(name, true, context);
            } catch (ClassNotFoundException | LinkageError ignored) {
                // not on the context loader
            }
        }
        return PluginClassLoader.findPluginClass(name);
    }
}
