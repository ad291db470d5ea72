/*
 * Plugin entry point and holder of the shared state. Its static fields mirror config.yml and are
 * read directly by Commands, EventListener and Language, and irange maps each online player's UUID
 * to their explosion range. onEnable loads the config before creating the language file, because
 * the file name comes from the lang setting.
 */
package me.noname.autofuse;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	PluginDescriptionFile pdf = getDescription();
	
	/**
	 * Filled on join and enable and emptied on quit and disable; nothing here writes it to disk,
	 * so chosen ranges reset on restart.
	 */
	public static HashMap<UUID, Float> irange = new HashMap<UUID, Float>();

	public static String pname = null;
	public static String lang = null;
	public static String fnfound = null;
	public static boolean fire = false;
	public static double range = 0.0D;
	public static int time = 0;
	public static int velo = 0;
	
	
	public void onEnable()
	{
		getServer().getLogger().log(Level.INFO, "[AutoFuseTnt] Version: " + this.pdf.getVersion());
		getServer().getLogger().log(Level.INFO, "[AutoFuseTnt] Author: " + this.pdf.getAuthors().toString());
		saveDefaultConfig();
		loadConfig();
		getServer().getLogger().log(Level.INFO, "[AutoFuseTnt] config.yml file is loaded!");
		getCommand("fuse").setExecutor(new Commands(this));
		getCommand("f").setExecutor(new Commands(this));
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new EventListener(this), this);
		try
		{
			Language.createLanguage(lang);
		}
		catch (IOException e)
		{
			System.out.println("[AutoFuseTnt] Error:");
			System.out.println(e.getLocalizedMessage());
		}
		// Players already online, for example after a plugin reload, fire no join event, so they
		// get the config range here.
		for (Player p : getServer().getOnlinePlayers())
		{
			irange.put(p.getUniqueId(), (float) this.getConfig().getDouble("range"));
		}
	}
	 
	public void onDisable()
	{
		for (Player p : getServer().getOnlinePlayers())
		{
			irange.remove(p.getUniqueId());
		}
	}
	
	public void loadConfig()
	{
		reloadConfig();
		lang = getConfig().getString("lang");
		// Color codes are converted once here, so pname can be put in front of messages directly.
		pname = getConfig().getString("plugin-name").replaceAll("&", "§");
		fnfound = getConfig().getString("file-not-found").replace("&", "§");
		range = getConfig().getDouble("range");
		time = getConfig().getInt("time");
		fire = getConfig().getBoolean("fire");
		velo = getConfig().getInt("velocity");
	}
	
}
