/*
 * Checks plugin start-up and reloads: config.yml and en.yml are written, /fuse and /f both answer,
 * /fuse reload rereads an edited config, a player's own range returns to the default after a
 * server reload or a rejoin, and a deleted language file gets a not-found reply.
 */
package me.noname.autofuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class MainTest extends ServerTest
{
	@Test
	void enablingWritesConfigAndLanguageAndBothCommandsAnswer() throws Exception
	{
		assertTrue(read(CONFIG).contains("range: 4.0"));
		assertTrue(read(LANGUAGE).contains("irange: '&aYour explosion range is changed:&b %irange%'"));
		String out = type("join Steve autofuse.admin", "Steve /fuse", "Steve /f");
		// Splitting gives one more piece than there are matches, so 2 means each label printed the
		// admin menu once.
		assertEquals(2, out.split("Admin commands").length - 1);
	}

	@Test
	void reloadPicksUpTheEditedConfig() throws Exception
	{
		Files.write(CONFIG.toPath(), read(CONFIG).replace("range: 4.0", "range: 9.5").getBytes(StandardCharsets.UTF_8));
		String out = type("join Steve autofuse.admin", "Steve /fuse reload", "Steve /fuse range");
		assertTrue(out.contains("Steve: " + PNAME + "§aConfig file is reloaded!"));
		assertTrue(out.contains("Default explosion range:§b 9.5"));
	}

	@Test
	void everyOnlinePlayerHasARangeThroughJoinQuitAndReload() throws Exception
	{
		type("join Steve autofuse.admin", "Steve /fuse irange 12");
		assertTrue(type("Steve /fuse irange").contains("Your explosion range:§b 12.0"));
		// The reload line disables and re-enables the plugin, which drops the 12 set before it.
		assertTrue(type("reload", "Steve /fuse irange").contains("Your explosion range:§b 4.0"));
		type("Steve /fuse irange 12", "quit Steve", "join Steve autofuse.admin");
		assertTrue(type("Steve /fuse irange").contains("Your explosion range:§b 4.0"));
	}

	@Test
	void aMissingLanguageFileIsAnsweredWithFileNotFound() throws Exception
	{
		assertTrue(LANGUAGE.delete());
		assertEquals("Steve: " + PNAME + "§cThe language file is not found!\n", type("join Steve autofuse.user", "Steve /fuse range"));
	}
}
