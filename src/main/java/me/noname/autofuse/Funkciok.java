/*
 * Prints the static help menus, which Commands calls for no argument, for help and for unknown
 * input. sendAdminMenu sends the user command list followed by an admin section with the change
 * and reload commands, and sendMenu sends only the user list. The lines are hard-coded English
 * with § color codes rather than texts from the language file, so the menus are not translated
 * through it.
 */
package me.noname.autofuse;

import org.bukkit.entity.Player;

public class Funkciok
{
	public static void sendAdminMenu(Player p)
	{
		p.sendMessage("§b========[§6Commands§b]========");
		p.sendMessage("§6/fuse help:§f Show help menu!");
		p.sendMessage("§6/fuse range:§f Look at the default explosion range!");
		p.sendMessage("§6/fuse time:§f Look at the default explosion time!");
		p.sendMessage("§6/fuse irange [number]:§f Look at or Change the your explosion range!");
		p.sendMessage("§6/fuse fire:§f Look at the explosion fire status!");
		p.sendMessage("§6/fuse velocity:§f Look at the default tnt velocity!");
		p.sendMessage("");
		p.sendMessage("§c========[§6Admin commands§c]========");
		p.sendMessage("§6/fuse range <number>:§f Change the default explosion range!");
		p.sendMessage("§6/fuse time <number>:§f Change the default explosion time!");
		p.sendMessage("§6/fuse fire <true|false>:§f Turn on or off the explosion fire!");
		p.sendMessage("§6/fuse velocity <number>:§f Change the default tnt velocity!");
		p.sendMessage("§6/fuse reload:§f Reaload config files!");
	}
	
	public static void sendMenu(Player p)
	{
		p.sendMessage("§b========[§6Commands]§b========");
		p.sendMessage("§6/fuse help:§f Show help menu!");
		p.sendMessage("§6/fuse range:§f Look at the default explosion range!");
		p.sendMessage("§6/fuse time:§f Look at the default explosion time!");
		p.sendMessage("§6/fuse irange [number]:§f Look at or Change the your explosion range!");
		p.sendMessage("§6/fuse fire:§f Look at the explosion fire status!");
		p.sendMessage("§6/fuse velocity:§f Look at the default tnt velocity!");
	}
}
