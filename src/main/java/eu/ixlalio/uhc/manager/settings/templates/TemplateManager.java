/*
 * Finds template YAML files under "templates" in the plugin data folder and builds a Template for
 * each one. Every Template adds itself to the static list during construction. When no file
 * exists, a template named "Original" is created and its default flag is flipped.
 */
package eu.ixlalio.uhc.manager.settings.templates;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.settings.SettingsManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class TemplateManager
{

	private static List<Template>	templates;

	public static void loadTemplates()
	{
		List<File> files = getTemplatesFile();
		// The list has to exist before any Template is built, because each constructor adds itself
		// to it.
		templates = new ArrayList<>();
		if (files.isEmpty())
		{
			Template original = new Template("Original");
			// inverseDefault flips the flag read from the file and saves the file straight away.
			original.inverseDefault();
		} else
			files.forEach(f -> new Template(f));
		// Settings are loaded only after every template is registered.
		SettingsManager.loadSettings();
	}

	public static void saveTemplates()
	{
		templates.forEach(template -> template.saveFile());
	}

	public static List<File> getTemplatesFile()
	{
		List<String> filesName = new ArrayList<>();
		// The folder is created first so that the walk below has a directory to read.
		if (Files.notExists(Paths.get(UHC.getInstance().getDataFolder() + "/templates")))
			try
			{
				Files.createDirectories(Paths.get(UHC.getInstance().getDataFolder() + "/templates"));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		try (Stream<Path> walk = Files.walk(Paths.get(UHC.getInstance().getDataFolder() + "/templates")))
		{
			// Files.walk also goes into subfolders, so nested ".yml" files are returned too.
			filesName = walk.map(x -> x.toString()).filter(f -> f.endsWith(".yml")).collect(Collectors.toList());
		} catch (IOException e)
		{
			e.printStackTrace();
			// If the walk fails, an empty list is returned, which makes loadTemplates create
			// "Original".
			return new ArrayList<>();
		}
		ArrayList<File> files = new ArrayList<>();
		filesName.forEach(name -> files.add(new File(name)));
		return files;
	}

	public static List<Template> getTemplates()
	{
		return templates;
	}

	public static Template getDefaultTemplate()
	{
		// Returns the first template flagged as default in list order, or null when none is
		// flagged.
		return templates.stream().filter(template -> template.isDefault()).findFirst().orElse(null);
	}
}
