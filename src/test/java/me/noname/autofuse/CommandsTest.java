/*
 * Checks /fuse replies per sender: which help menu each permission gets, the console refusal,
 * read-back of default and per-player values, and that admin changes reach config.yml without bad
 * input or a missing permission touching it.
 */
package me.noname.autofuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest
{
	@Test
	void menusFollowThePermission() throws Exception
	{
		// The third player joins with no permission, so only the admin and the user get a menu,
		// and the refusal prints last.
		String out = type("join Steve autofuse.admin", "join Alex autofuse.user", "join Sam", "Steve /fuse help", "Alex /fuse help", "Sam /fuse help");
		assertTrue(out.contains("Steve: §c========[§6Admin commands§c]========"));
		assertTrue(out.contains("Alex: §6/fuse velocity:§f Look at the default tnt velocity!"));
		assertFalse(out.contains("Alex: §c========[§6Admin commands"));
		assertTrue(out.endsWith("Sam: " + PNAME + "§cNo Permission!\n"));
	}

	@Test
	void theConsoleIsRefused() throws Exception
	{
		// The console is not a player, so even a subcommand that only reads a value is refused.
		assertEquals("console: " + PNAME + "§cThis command can only be executed on a server!\n", type("/fuse range"));
	}

	@Test
	void aUserSeesTheDefaultsAndTheirRange() throws Exception
	{
		// The label f answers as /fuse does; irange with no number reads the sender's own range.
		String out = type("join Alex autofuse.user", "Alex /fuse range", "Alex /fuse time", "Alex /fuse fire", "Alex /fuse velocity", "Alex /f irange");
		assertEquals("Alex: " + PNAME + "§aDefault explosion range:§b 4.0\nAlex: " + PNAME + "§aDefault explosion time:§b 4\nAlex: " + PNAME
			+ "§aDefault explosion fire:§b false\nAlex: " + PNAME + "§aDefault tnt velocity:§b 0\nAlex: " + PNAME + "§aYour explosion range:§b 4.0\n", out);
	}

	@Test
	void anAdminChangesTheDefaults() throws Exception
	{
		String out = type("join Steve autofuse.admin", "Steve /fuse range 6", "Steve /fuse time 2", "Steve /fuse velocity 3", "Steve /fuse fire TRUE");
		// Range 6 replies as 6.0 but is saved as 6; TRUE is accepted regardless of case and saved
		// as true.
		assertTrue(out.contains("range is changed:§b 6.0") && out.contains("time is changed:§b 2") && out.contains("velocity is changed:§b 3") && out.contains("fire is changed:§b true"));
		String config = read(CONFIG);
		assertTrue(config.contains("range: 6\n") && config.contains("time: 2\n") && config.contains("velocity: 3\n") && config.contains("fire: true\n"));
	}

	@Test
	void aWrongValueOrNoPermissionChangesNothing() throws Exception
	{
		// Read first so the last assertion proves the file was not rewritten.
		String config = read(CONFIG);
		String out = type("join Steve autofuse.admin", "join Alex autofuse.user", "Steve /fuse time soon", "Steve /fuse fire yes", "Alex /fuse range 9");
		assertEquals("Steve: " + PNAME + "§cOnly number can be entered!\nSteve: " + PNAME + "§cOnly true or false value to be entered!\nAlex: " + PNAME + "§cNo Permission!\n", out);
		assertEquals(config, read(CONFIG));
	}

	@Test
	void aUserSetsTheirRangeFrom0To50AndAnAdminAnyRange() throws Exception
	{
		// A user gets 0 and 50 accepted, while 60 is refused and the range stays at 50.0.
		String out = type("join Alex autofuse.user", "Alex /fuse irange 0", "Alex /fuse irange 50", "Alex /fuse irange 60", "Alex /fuse irange");
		assertEquals("Alex: " + PNAME + "§aYour explosion range is changed:§b 0.0\nAlex: " + PNAME + "§aYour explosion range is changed:§b 50.0\nAlex: " + PNAME
			+ "§cNo Permission!\nAlex: " + PNAME + "§aYour explosion range:§b 50.0\n", out);
		// An admin is not held to that bound, so 100.5 is accepted.
		assertTrue(type("join Steve autofuse.admin", "Steve /fuse irange 100.5").contains("changed:§b 100.5"));
	}
}
