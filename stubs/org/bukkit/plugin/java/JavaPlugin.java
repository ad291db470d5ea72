// Stand-in for the Bukkit API (see README): only what AutoFuseTnt and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.StandInServer;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** Reads its plugin.yml when created; keeps its files in plugins/<name>/ under the folder the server runs in. */
public abstract class JavaPlugin implements Plugin
{
	private final Server server = StandInServer.current;
	private final PluginDescriptionFile description = new PluginDescriptionFile(resource("plugin.yml"));
	private final File configFile = new File(new File("plugins", description.getName()), "config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private YamlConfiguration config;

	public JavaPlugin()
	{
		for (String name : description.getCommands().keySet())
		{
			commands.put(name, new PluginCommand());
		}
	}

	private InputStream resource(String name)
	{
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public Server getServer()
	{
		return server;
	}

	public PluginCommand getCommand(String name)
	{
		return commands.get(name);
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			reloadConfig();
		}
		return config;
	}

	/**
	 * Bukkit's reloadConfig also sets the jar's config.yml as defaults, so missing keys fall back
	 * to it; this stub loads only the file on disk.
	 */
	public void reloadConfig()
	{
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(configFile);
		}
		catch (IOException e)
		{
			server.getLogger().log(Level.SEVERE, "Could not save " + configFile, e);
		}
	}

	public void saveDefaultConfig()
	{
		if (!configFile.exists())
		{
			configFile.getParentFile().mkdirs();
			try (InputStream in = resource("config.yml"))
			{
				Files.copy(in, configFile.toPath());
			}
			catch (IOException e)
			{
				server.getLogger().log(Level.SEVERE, "Could not save " + configFile, e);
			}
		}
	}
}
