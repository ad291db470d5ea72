/*
 * Base for the plugin tests: before each test it empties the plugins folder and starts a fresh
 * server that prints into a byte buffer, and after each test it stops that server. type clears the
 * buffer first, so it returns only what its own lines printed; read returns a file's text and is
 * used with CONFIG and LANGUAGE.
 */
package me.noname.autofuse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server with the plug-in from plugin.yml, in target/server (see pom.xml). */
abstract class ServerTest
{
	static final File CONFIG = new File("plugins/AutoFuseTnt/config.yml");
	static final File LANGUAGE = new File("plugins/AutoFuseTnt/en.yml");
	static final String PNAME = "§8[§cAutoFuseTnt§8] ";
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void start() throws Exception
	{
		if (new File("plugins").exists())
		{
			try (Stream<java.nio.file.Path> paths = Files.walk(Paths.get("plugins")))
			{
				// Reverse order deletes files before the folders that hold them, since only an
				// empty folder can be deleted.
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		server = new StandInServer(new PrintStream(bytes, true, "UTF-8"));
	}

	@AfterEach
	void stop() throws Exception
	{
		server.run("stop");
	}

	/** Types the lines into the server and gives back what it printed. */
	String type(String... lines) throws Exception
	{
		bytes.reset();
		for (String line : lines)
		{
			server.run(line);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	static String read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
