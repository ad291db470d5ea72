/*
 * Handles the fuse commands for players. Each call first reloads the config and refreshes the
 * cached message texts through loadMessage, then branches on the number of arguments. No argument
 * or an unknown one shows the admin or user menu from Funkciok, one known argument shows a current
 * setting, and two arguments change a setting. Server-wide changes are written to the config,
 * saved and reloaded, while irange only changes the caller's entry in the shared Main.irange map.
 * Console senders get a refusal text and nothing else.
 */
package me.noname.autofuse;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor
{
	
	/**
	 * Cached message texts, already colored and with placeholders filled in by Language.getString.
	 * They stay null until loadMessage runs, and if a later load fails partway, the fields it did
	 * not reach keep their earlier contents.
	 */
	String noperm = null;
	String drange = null;
	String dtime = null;
	String irange = null;
	String irangec = null;
	String drangec = null;
	String dtimec = null;
	String oNumber = null;
	String oTF = null;
	String firec = null;
	String fire = null;
	String velo = null;
	String veloc = null;
	
	
	
	Main plugin;
	
	public Commands(Main plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * Every return is true, so the server never prints the command's usage text; each outcome is
	 * reported by a message instead.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Non-player senders are stopped here because the rest casts to Player and reads
		// per-player permissions and range. If the language file cannot be read, the exception
		// text is sent instead.
		if (!(sender instanceof Player))
		{
			try
			{
				String pdeny = Language.getString(Main.lang, "no-console-command", sender);
         		sender.sendMessage(Main.pname + pdeny);
         		return true;
			}
			catch (IOException | InvalidConfigurationException e) {
				sender.sendMessage(Main.pname + "§cError:");
				sender.sendMessage(e.toString());
         		return true;
			}
		}
		Player player = (Player)sender;
		// Refreshing the messages before every command makes placeholders such as %range% and
		// %irange% show the current config and this player's own range.
		loadMessage(player);
		if (args.length == 0)
		{
			// Admins get the full menu, holders of help or user get the short one, and anyone else
			// gets the no-permission text. The same three-way choice is repeated for help and for
			// unknown arguments.
			if (player.hasPermission("autofuse.admin"))
			{
            	Funkciok.sendAdminMenu(player);
			}
          	else
          	{
          		if ((player.hasPermission("autofuse.commands.help")) || (player.hasPermission("autofuse.user")))
          		{
          			Funkciok.sendMenu(player);
          		}
          		else
          		{
              		player.sendMessage(Main.pname + noperm);
          		}
          	}
		}
		else if (args.length == 1)
		{
			if (args[0].equalsIgnoreCase("help"))
			{
          		if (player.hasPermission("autofuse.admin"))
          		{
              		Funkciok.sendAdminMenu(player);
          		}
          		else
          		{
              		if ((player.hasPermission("autofuse.commands.help")) || (player.hasPermission("autofuse.user")))
              		{
                  		Funkciok.sendMenu(player);
              		}
              		else
              		{
                  		player.sendMessage(Main.pname + noperm);
              		}
          		}
          		return true;
			}
			if (args[0].equalsIgnoreCase("reload"))
			{
          		if ((player.hasPermission("autofuse.commands.reload")) || (player.hasPermission("autofuse.admin")))
          		{
              		// Rereads config.yml from disk and copies it into Main's static fields, so
              		// hand edits take effect without a restart; the language texts are fetched
              		// again on the next command.
              		plugin.loadConfig();
              		player.sendMessage(Main.pname + "§aConfig file is reloaded!");
          		}
          		else
          		{
              		player.sendMessage(Main.pname + noperm);
          		}
          		return true;
			}
			if (args[0].equalsIgnoreCase("range"))
			{
          		// The view subcommands accept their own permission or the broad user or admin
          		// ones, and only print the cached text whose placeholder shows the current value.
          		if ((player.hasPermission("autofuse.commands.range")) || (player.hasPermission("autofuse.user")) || (player.hasPermission("autofuse.admin")))
          		{
              		player.sendMessage(Main.pname + drange);
          		}
          		else
          		{
              		player.sendMessage(Main.pname + noperm);
          		}
          		return true;
			}
			if (args[0].equalsIgnoreCase("time"))
			{
          		if ((player.hasPermission("autofuse.commands.time")) || (player.hasPermission("autofuse.user")) || (player.hasPermission("autofuse.admin")))
          		{
              		player.sendMessage(Main.pname + dtime);
          		}
          		else
          		{
              		player.sendMessage(Main.pname + noperm);
          		}
          		return true;
			}
			if (args[0].equalsIgnoreCase("velocity"))
			{
          		if ((player.hasPermission("autofuse.commands.velocity")) || (player.hasPermission("autofuse.user")) || (player.hasPermission("autofuse.admin")))
          		{
              		player.sendMessage(Main.pname + velo);
          		}
          		else
          		{
              		player.sendMessage(Main.pname + noperm);
          		}
          		return true;
			}
			if (args[0].equalsIgnoreCase("fire"))
			{
          		if ((player.hasPermission("autofuse.commands.fire")) || (player.hasPermission("autofuse.user")) || (player.hasPermission("autofuse.admin")))
          		{
              		player.sendMessage(Main.pname + fire);
          		}
          		else
          		{
              		player.sendMessage(Main.pname + noperm);
          		}
          		return true;
			}
			if (args[0].equalsIgnoreCase("irange"))
			{
          		if ((player.hasPermission("autofuse.commands.irange")) || (player.hasPermission("autofuse.user"))  || (player.hasPermission("autofuse.admin")))
          		{
              		player.sendMessage(Main.pname + irange);
          		}
          		else
          		{
              		player.sendMessage(Main.pname + noperm);
          		}
          		return true;
			}
	        // Any other single argument falls back to the menu.
	        if (player.hasPermission("autofuse.admin"))
	        {
	        	Funkciok.sendAdminMenu(player);
	        }
	      	else
	      	{
	      		if ((player.hasPermission("autofuse.commands.help"))  || (player.hasPermission("autofuse.user")))
	      		{
	      			Funkciok.sendMenu(player);
	      		}
	      		else
	      		{
	          		player.sendMessage(Main.pname + noperm);
	      		}
	      	}
		}
		else if (args.length == 2)
		{
			if (args[0].equalsIgnoreCase("range"))
			{
          		// Change subcommands for server-wide settings need the specific change permission
          		// or admin; user alone is not enough.
          		if ((player.hasPermission("autofuse.commands.range.change")) || (player.hasPermission("autofuse.admin")))
          		{
        			try
        			{
						// Non-numeric or out-of-int input such as 12.5 or 99999999999 throws
						// NumberFormatException and gets the only-number text without touching the
						// config.
						int range = Integer.parseInt(args[1]);
						plugin.getConfig().set("range", range);
						// Saving has to come before loadConfig, which rereads the file from disk;
						// reloading first would replace the value just set with the old one.
						plugin.saveConfig();
						plugin.loadConfig();
						// Messages are rebuilt after the reload so the confirmation shows the new
						// value; for example, range 8 prints as 8.0 because Main.range is read as
						// a double.
						loadMessage(player);
						player.sendMessage(Main.pname + drangec);
        			}
        			catch (NumberFormatException ex)
        			{
             			player.sendMessage(Main.pname + oNumber);
        			}
          		}
          		else
          		{
              		player.sendMessage(Main.pname + noperm);
          		}
          		return true;
			}
			if (args[0].equalsIgnoreCase("time"))
			{
          		if ((player.hasPermission("autofuse.commands.time.change")) || (player.hasPermission("autofuse.admin")))
          		{
        			try
        			{
						// The value is stored as whole seconds, and EventListener multiplies it by
						// 20 to get fuse ticks.
						int time = Integer.parseInt(args[1]);
						plugin.getConfig().set("time", time);
						plugin.saveConfig();
						plugin.loadConfig();
						loadMessage(player);
                 		player.sendMessage(Main.pname + dtimec);
        			}
        			catch (NumberFormatException ex)
        			{
        				player.sendMessage(Main.pname + oNumber);
        			}
          		}
          		else
          		{
              		player.sendMessage(Main.pname + noperm);
          		}
          		return true;
			}
			if (args[0].equalsIgnoreCase("velocity"))
			{
          		if ((player.hasPermission("autofuse.commands.velocity.change")) || (player.hasPermission("autofuse.admin")))
          		{
        			try
        			{
						// Velocity is parsed as an int, so fractional speeds like 0.5 get the
						// only-number text.
						int vel = Integer.parseInt(args[1]);
						plugin.getConfig().set("velocity", vel);
						plugin.saveConfig();
						plugin.loadConfig();
						loadMessage(player);
						player.sendMessage(Main.pname + veloc);
        			}
        			catch (NumberFormatException ex)
        			{
        				player.sendMessage(Main.pname + oNumber);
        			}
          		}
          		else
          		{
              		player.sendMessage(Main.pname + noperm);
          		}
          		return true;
			}
			if (args[0].equalsIgnoreCase("fire"))
			{
          		if ((player.hasPermission("autofuse.commands.fire.change")) || (player.hasPermission("autofuse.admin")))
          		{
          			try
          			{
						// Boolean.parseBoolean turns any text other than true into false, so this
						// check rejects input like yes or 1 instead of saving false. The thrown
						// exception lands in the catch below, which sends the true-or-false text.
						if (!args[1].matches("(?i)true|false")) throw new IllegalArgumentException(args[1]);
						boolean fire = Boolean.parseBoolean(args[1]);
						plugin.getConfig().set("fire", fire);
						plugin.saveConfig();
						plugin.loadConfig();
						loadMessage(player);
						player.sendMessage(Main.pname + firec);
          			}
          			catch (Exception ex)
          			{
          				player.sendMessage(Main.pname + oTF);
          			}
          		}
          		else
          		{
              		player.sendMessage(Main.pname + noperm);
          		}
          		return true;
			}
		    if ((args[0].equalsIgnoreCase("irange")))
		    {
	          	// Unlike the server-wide settings, a player's own range may also be changed with
	          	// the user permission.
	          	if ((player.hasPermission("autofuse.commands.irange.change")) || (player.hasPermission("autofuse.user")) || (player.hasPermission("autofuse.admin")))
	          	{
					try
					{
		    			// Decimals such as 2.5 are accepted and then narrowed to float for the
		    			// map, matching the float yield set on the TNT.
		    			double irange = Double.parseDouble(args[1]);
		    			// By operator precedence the bounds test is one alternative. Values from 0
		    			// to 50 inclusive pass for everyone, while admin or autofuse.morerange.*
		    			// lets any parsed value through, such as 120 or a negative number.
		    			if ((irange <= 50.0D) && (irange >= 0.0D) || ((player.hasPermission("autofuse.admin")) || (player.hasPermission("autofuse.morerange.*"))))
		    			{
		    				// Map.replace only overwrites an existing key, so this relies on the
		    				// entry put there by EventListener.onJoin or Main.onEnable; with no
		    				// entry the map stays unchanged.
		    				Main.irange.replace(player.getUniqueId(), (float) irange);
		    				loadMessage(player);
		    				player.sendMessage(Main.pname + irangec);
		    				return true;
		    			}
		    			// A value outside 0 to 50 without the extra permissions gets the
		    			// no-permission text rather than a message about the number.
		    			player.sendMessage(Main.pname + noperm);
					}
					catch (NumberFormatException ex)
					{
						player.sendMessage(Main.pname + oNumber);
					}
	          	}
	          	else
	          	{
	          		player.sendMessage(Main.pname + noperm);
	          	}
	          	return true;
		    }
	        // Two arguments with an unknown first word also fall back to the menu, while three or
	        // more arguments match no branch and send nothing.
	        if (player.hasPermission("autofuse.admin"))
	        {
	        	Funkciok.sendAdminMenu(player);
	        }
	      	else
	      	{
	      		if ((player.hasPermission("autofuse.commands.help"))  || (player.hasPermission("autofuse.user")))
	      		{
	      			Funkciok.sendMenu(player);
	      		}
	      		else
	      		{
	          		player.sendMessage(Main.pname + noperm);
	      		}
	      	}
		}
		return true;
	}
	
	/**
	 * Rereads the config, then fetches each text from the language file named by Main.lang, with
	 * placeholders filled for this sender; for a player, %irange% uses their own entry. On failure
	 * the sender sees the exception text.
	 */
	public void loadMessage(CommandSender sender)
	{
		plugin.loadConfig();
		try {
			this.noperm = Language.getString(Main.lang, "permission", sender);
			this.oNumber = Language.getString(Main.lang, "only-number", sender);
			this.oTF = Language.getString(Main.lang, "only-true-or-false", sender);
			this.drange = Language.getString(Main.lang, "default.range", sender);
			this.dtime = Language.getString(Main.lang, "default.time", sender);
			this.irange = Language.getString(Main.lang, "player.irange", sender);
			this.irangec = Language.getString(Main.lang, "player.change.irange", sender);
			this.drangec = Language.getString(Main.lang, "default.change.range", sender);
			this.dtimec = Language.getString(Main.lang, "default.change.time", sender);
			this.firec = Language.getString(Main.lang, "default.change.fire", sender);
			this.fire = Language.getString(Main.lang, "default.fire", sender);
			this.velo = Language.getString(Main.lang, "default.velocity", sender);
			this.veloc = Language.getString(Main.lang, "default.change.velocity", sender);
		} catch (IOException | InvalidConfigurationException e)
		{
			sender.sendMessage(Main.pname + "§cError:");
			sender.sendMessage(e.toString());
		}
	}
	
}
