// Stand-in for the Bukkit API (see README): only what AutoFuseTnt and the stand-in server call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream stream)
	{
		yml = new Yaml().load(stream);
	}

	public String getName()
	{
		return (String) yml.get("name");
	}

	public String getMain()
	{
		return (String) yml.get("main");
	}

	public String getVersion()
	{
		return String.valueOf(yml.get("version"));
	}

	public List<String> getAuthors()
	{
		// Bukkit also reads an authors list; this stub reads only author.
		return Collections.singletonList(String.valueOf(yml.get("author")));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands()
	{
		return (Map<String, Object>) yml.get("commands");
	}
}
