/*
 * Builds a module jar while the test runs: it compiles a one-class JavaPlugin source with the
 * system compiler against the test classpath and packs it with a plugin.yml. The test writes this
 * jar next to a file that is not a jar in modules/ before the start, and captures System.err
 * during the start so the loader's report on the broken file can be checked. It then expects only
 * the real module to be loaded, enabled once and disabled again by the licence check. Last, the
 * admin module menu's reset reloads the module, which raises the enable count to two.
 */
package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.modules.Module;
import eu.ixlalio.uhc.manager.modules.ModuleManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

/** Module jars in the data folder's modules/ are loaded, enabled and refused by the licence check; a broken jar is reported. */
class ModulesTest {

    /** A module jar: one JavaPlugin class that counts its enablings in a system property, and its plugin.yml. */
    private static void writeModule(File jar) throws Exception {
        // The class is compiled into this same directory (-d src), so the .class file is read back
        // from there.
        File src = Files.createTempDirectory("module").toFile();
        File java = new File(src, "tiny/TinyModule.java");
        java.getParentFile().mkdirs();
        // onEnable adds one to the system property tiny.enabled, starting from 0. The count lives
        // outside any plugin instance, so it survives a reload and the test can read it.
        Files.write(java.toPath(), ("package tiny; public class TinyModule extends org.bukkit.plugin.java.JavaPlugin {"
                + " @Override public void onEnable() { System.setProperty(\"tiny.enabled\", \"\" + (Integer.getInteger(\"tiny.enabled\", 0) + 1)); } }")
                .getBytes(StandardCharsets.UTF_8));
        // Null streams make the compiler use the standard ones; 0 means the compilation succeeded.
        int result = ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", System.getProperty("java.class.path"), "-d", src.getPath(), java.getPath());
        assertEquals(0, result);
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("plugin.yml"));
            // The module takes the PRO module's name, which the licence check is expected to
            // refuse.
            out.write("name: Module-UHCPro\nmain: tiny.TinyModule\nversion: 1\n".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new JarEntry("tiny/TinyModule.class"));
            out.write(Files.readAllBytes(new File(src, "tiny/TinyModule.class").toPath()));
        }
    }

    @Test
    void modulesAreLoadedRefusedAndReloaded() throws Exception {
        // The real stream is saved and restored in finally, so later output is not swallowed even
        // if the start throws.
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors, true));
        try {
            TestHost.start(data -> {
                try {
                    File modules = new File(data, "modules");
                    modules.mkdirs();
                    Files.write(new File(modules, "broken.jar").toPath(), "not a jar".getBytes(StandardCharsets.UTF_8));
                    writeModule(new File(modules, "tiny.jar"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } finally {
            System.setErr(err);
        }
        // The broken file is reported as an InvalidPluginException on the error stream; the start
        // itself still completes.
        assertTrue(errors.toString().contains("InvalidPluginException"), errors.toString());
        List<Module> modules = ModuleManager.getModules();
        // Only the real jar becomes a Module; the broken file leaves no entry.
        assertEquals(Arrays.asList("Module-UHCPro"), modules.stream().map(Module::getName).collect(java.util.stream.Collectors.toList()));
        // "1" means onEnable ran exactly once before the licence check disabled the plugin.
        assertEquals("1", System.getProperty("tiny.enabled"));
        // The licence check refuses it: the module is disabled, and though named as the PRO module it gives no PRO.
        assertFalse(modules.get(0).getPlugin().isEnabled());
        assertTrue(TestHost.server.getConsoleLog().stream().anyMatch(line -> line.contains("Module-UHCPro")));
        assertFalse(TestHost.plugin.isPRO());

        CraftPlayer admin = TestHost.host("Admin");
        TestHost.server.tick(20);
        TestHost.say(admin, "/adminuhc");
        // Slot 3 of /adminuhc opens the module config.
        TestHost.click(admin, 3, ClickType.LEFT);
        assertEquals(MEnum.MENU_ADMIN_CONFIG_MODULES.getText(admin), admin.getOpenInventory().getTopInventory().getTitle());
        // Slot 4 resets the modules: the list still holds one module, and the count reaching "2"
        // shows the jar was loaded and enabled again.
        assertTrue(TestHost.click(admin, 4, ClickType.LEFT).contains(MEnum.RESET_MODULES.getText(admin)));
        assertEquals(1, ModuleManager.getModules().size());
        assertEquals("2", System.getProperty("tiny.enabled"));
    }
}
