// Stand-in for the Bukkit API (see README): only what AutoFuseTnt and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration
{
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists())
		{
			try
			{
				config.load(file);
			}
			catch (IOException | InvalidConfigurationException e)
			{
				// Bukkit logs this failure at SEVERE; this stub prints it to standard output.
				System.out.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	@SuppressWarnings("unchecked")
	public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException
	{
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			Object yml = new Yaml().load(reader);
			if (yml != null && !(yml instanceof Map))
			{
				throw new YAMLException("The top level is not a map of keys: " + file);
			}
			root = yml == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) yml;
		}
		catch (YAMLException e)
		{
			throw new InvalidConfigurationException(e);
		}
	}

	/**
	 * Unlike Bukkit, this save does not create missing parent folders first.
	 */
	public void save(File file) throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(root, writer);
		}
	}
}
