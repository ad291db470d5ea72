/*
 * Creates and reads the language YAML file under plugins/AutoFuseTnt, named by Main.lang.
 * createLanguage writes default English texts only when the file is absent. getString reloads the
 * file on every call, turns & into chat color codes and fills placeholders from Main's static
 * settings. Callers must handle the IO and YAML parse exceptions that getString passes on.
 */
package me.noname.autofuse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Language
{
	public static void createLanguage(String fileName) throws IOException
	{
		File language = new File("plugins//AutoFuseTnt//" + fileName + ".yml");
		// An existing file is left untouched, so edited texts survive restarts.
		if (language.exists())
		{
			System.out.println("[AutoFuseTnt] Language file is loaded: " + fileName);
			return;
		}
		else
		{
			// Loading a file that does not exist gives an empty configuration, which is then
			// filled with every key the commands ask for and saved.
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(language);
			cfg.set("permission", "&cNo Permission!");
			cfg.set("only-number", "&cOnly number can be entered!");
			cfg.set("only-true-or-false", "&cOnly true or false value to be entered!");
			cfg.set("no-console-command", "&cThis command can only be executed on a server!");
			cfg.set("default.range", "&aDefault explosion range:&b %range%");
			cfg.set("default.time", "&aDefault explosion time:&b %time%");
			cfg.set("default.fire", "&aDefault explosion fire:&b %fire%");
			cfg.set("default.velocity", "&aDefault tnt velocity:&b %vel%");
			cfg.set("default.change.range", "&aDefault explosion range is changed:&b %range%");
			cfg.set("default.change.time", "&aDefault explosion time is changed:&b %time%");
			cfg.set("default.change.fire", "&aDefault explosion fire is changed:&b %fire%");
			cfg.set("default.change.velocity", "&aDefault tnt velocity is changed:&b %vel%");
			cfg.set("player.irange", "&aYour explosion range:&b %irange%");
			cfg.set("player.change.irange", "&aYour explosion range is changed:&b %irange%");
			cfg.save(language);
		}
	}
	
	public static String getString(String fileName, String message, CommandSender sender) throws FileNotFoundException, IOException, InvalidConfigurationException
	{
		File language = new File("plugins//AutoFuseTnt//" + fileName + ".yml");
		String kszoveg = null;
		Player p = null;
		if (sender instanceof Player)
		{
			p = (Player)sender;
		}
		// When the file is absent, every key returns Main.fnfound instead of an exception.
		if (!language.exists())
		{
			kszoveg = Main.fnfound;
		}
		else
		{
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(language);
			cfg.load(language);
			// A key absent from the file returns the key itself, so a missing default.range prints
			// as default.range.
			String szoveg = cfg.getString(message, message);
			if (p != null)
			{
				// For a player, %irange% is their own map entry, and with no entry String.valueOf
				// gives the text null. The console branch below leaves %irange% as it is.
				kszoveg = szoveg.replaceAll("&", "§").replaceAll("%range%", String.valueOf(Main.range)).replaceAll("%time%", String.valueOf(Main.time)).replaceAll("%irange%", String.valueOf(Main.irange.get(p.getUniqueId()))).replaceAll("%fire%", String.valueOf(Main.fire)).replaceAll("%vel%", String.valueOf(Main.velo));
			}
			else
			{
				kszoveg = szoveg.replaceAll("&", "§").replaceAll("%range%", String.valueOf(Main.range)).replaceAll("%time%", String.valueOf(Main.time)).replaceAll("%fire%", String.valueOf(Main.fire)).replaceAll("%vel%", String.valueOf(Main.velo));
			}
		}
		return kszoveg;
	}
}
