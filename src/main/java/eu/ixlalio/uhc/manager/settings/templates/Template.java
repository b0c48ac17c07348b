/*
 * Holds a named snapshot of game settings and activated scenarios, stored in its own TemplateFile.
 * saveSettings copies the current setting values and enabled scenarios into the values map and
 * writes them under "variables.". loadSettings applies the map to every setting and enables the
 * listed scenarios. Building a template adds it to TemplateManager's list, and removeTemplate
 * deletes both the file and the list entry.
 */
package eu.ixlalio.uhc.manager.settings.templates;

import eu.ixlalio.uhc.manager.scenarios.ScenarioManager;
import eu.ixlalio.uhc.manager.settings.SettingsManager;
import eu.ixlalio.uhc.util.server.ServerUtil;
import eu.ixlalio.uhc.util.server.enums.Status;
import eu.ixlalio.utils.variable.list.VariableList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Template
{
	private String					name;

	private boolean					isDefault;

	private String					owner;

	private long					creationDate;

	private TemplateFile			file;

	private HashMap<String, Object>	values;

	public Template(File f)
	{
		// Only the file name without ".yml" is kept, so the folder the file sits in is not passed
		// on.
		this(f.getName().replace(".yml", ""));
	}

	public Template(String name)
	{
		this.name = name;
		this.file = new TemplateFile(name);
		// The default flag comes from the file, but the values map starts empty and is filled only
		// by saveSettings.
		this.isDefault = file.getBoolean("options.isDefault");
		this.values = new HashMap<>();
		TemplateManager.getTemplates().add(this);
	}

	public String getName()
	{
		return name;
	}

	public void inverseDefault()
	{
		this.isDefault = !isDefault;
		// The flipped flag is saved to disk right away.
		file.setValue("options.isDefault", isDefault);
		file.saveFile();
	}

	public boolean isDefault()
	{
		return isDefault;
	}

	public String getOwner()
	{
		return owner;
	}

	public long getCreationDate()
	{
		return creationDate;
	}

	public TemplateFile getFile()
	{
		return file;
	}

	public HashMap<String, Object> getValues()
	{
		return values;
	}

	public void loadSettings()
	{
		SettingsManager.getSettings().forEach(param ->
		{
			// A setting whose key is missing from the map is given null.
			param.setValue(values.get(param.getVariable().getKey()));
			ServerUtil.sendSlotsChangeEvent(param);
		});
		// Scenarios are left unchanged when the status is LAUNCH.
		if (Status.getCurrentStatus() != Status.LAUNCH)
			this.loadScenarios();
	}

	public void loadScenarios()
	{
		ScenarioManager.getScenarios().forEach(sc ->
		{
			// A scenario listed in the file or in the map is only ever switched on here, never
			// off.
			if ((file.contains("variables.activated_scenarios." + sc.getName()) || values.containsKey("activated_scenarios." + sc.getName())) && !sc.isEnable())
				sc.inverseValue(null);
		});
	}

	public void saveSettings()
	{
		SettingsManager.getSettings().forEach(param ->
		{
			if (param.getVariable() instanceof VariableList)
				values.put(param.getVariable().getKey(), new ArrayList<>((List<?>) param.getValue()));
			else
				values.put(param.getVariable().getKey(), param.getValue());
		});
		// Only enabled scenarios are written (as true), and entries already in the map stay there.
		ScenarioManager.getActivatedScenarios().forEach(sc -> values.put("activated_scenarios." + sc.getName(), true));
		this.saveFile();
	}

	public void saveFile()
	{
		values.forEach((key, value) -> file.setValue("variables." + key, value));
		file.saveFile();
	}

	public void removeTemplate()
	{
		file.getFile().delete();
		TemplateManager.getTemplates().remove(this);
	}
}
