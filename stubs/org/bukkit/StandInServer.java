// Stand-in for a Bukkit server (see README): it loads the plug-in that plugin.yml names as a server does,
// and reads lines on standard input in which players join, type commands and right-click a block.
// No world, physics or explosions: a right-click spawns the primed TNT and prints what the plug-in set on it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class StandInServer implements Server, PluginManager, World
{
	/** The server that a plug-in created now belongs to. */
	public static StandInServer current;

	private static final String FORMS = "Lines:\n  join <player> [permission ...]\n  <player> /<command> [args ...]\n  /<command> [args ...]\n"
		+ "  give <player> <material> <amount>\n  gamemode <player> survival|creative\n  click <player>\n  quit <player>\n  reload\n  stop";
	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final CommandSender console;
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
	private final List<Tnt> spawned = new ArrayList<Tnt>();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception
	{
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		StandInServer server = new StandInServer(out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null)
		{
			try
			{
				if (!server.run(line))
				{
					return;
				}
			}
			catch (Exception e)
			{
				out.println("Error: " + (e.getCause() == null ? e : e.getCause()));
			}
		}
		server.run("stop");
	}

	public StandInServer(PrintStream out) throws Exception
	{
		this.out = out;
		console = message -> out.println("console: " + message);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler()
		{
			public void publish(LogRecord record)
			{
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		});
		current = this;
		enable();
	}

	private void enable() throws Exception
	{
		String main = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		plugin = Class.forName(main).asSubclass(JavaPlugin.class).newInstance();
		plugin.onEnable();
	}

	private void disable()
	{
		plugin.onDisable();
		handlers.clear();
	}

	/** Carries out one line; false once the server stops. */
	public boolean run(String line) throws Exception
	{
		String[] w = line.trim().split("\\s+");
		StandInPlayer player = players.get(w.length > 1 ? w[1] : "");
		if (w[0].startsWith("/"))
		{
			command(console, w);
		}
		else if (w.length > 1 && w[1].startsWith("/") && players.containsKey(w[0]))
		{
			command(players.get(w[0]), Arrays.copyOfRange(w, 1, w.length));
		}
		else if (w[0].equals("join") && w.length > 1)
		{
			player = new StandInPlayer(w[1], Arrays.asList(w).subList(2, w.length));
			players.put(w[1], player);
			fire(new PlayerJoinEvent(player));
		}
		else if (w[0].equals("give") && player != null && w.length == 4)
		{
			player.hand = new ItemStack(Material.valueOf(w[2].toUpperCase()), Integer.parseInt(w[3]));
		}
		else if (w[0].equals("gamemode") && player != null && w.length == 3)
		{
			player.mode = GameMode.valueOf(w[2].toUpperCase());
		}
		else if (w[0].equals("click") && player != null)
		{
			spawned.clear();
			PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block()
			{
				public World getWorld()
				{
					return StandInServer.this;
				}

				public Location getLocation()
				{
					return new Location();
				}
			});
			fire(event);
			out.println("cancelled: " + event.isCancelled());
			for (Tnt tnt : spawned)
			{
				out.println(tnt);
			}
			out.println(player.name + " holds " + player.getItemInHand());
		}
		else if (w[0].equals("quit") && player != null)
		{
			fire(new PlayerQuitEvent(player));
			players.remove(w[1]);
		}
		else if (line.trim().equals("reload"))
		{
			disable();
			enable();
		}
		else if (line.trim().equals("stop"))
		{
			disable();
			return false;
		}
		else
		{
			out.println(FORMS);
		}
		return true;
	}

	private void command(CommandSender sender, String[] w)
	{
		String label = w[0].substring(1);
		PluginCommand command = plugin.getCommand(label);
		if (command == null)
		{
			sender.sendMessage("Unknown command: " + label);
			return;
		}
		command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(w, 1, w.length));
	}

	private void fire(Object event) throws Exception
	{
		for (Map.Entry<Method, Listener> handler : handlers.entrySet())
		{
			if (handler.getKey().getParameterTypes()[0].isInstance(event))
			{
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}

	public void registerEvents(Listener listener, Plugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isAnnotationPresent(EventHandler.class))
			{
				handlers.put(method, listener);
			}
		}
	}

	public Logger getLogger()
	{
		return logger;
	}

	public PluginManager getPluginManager()
	{
		return this;
	}

	public Collection<? extends Player> getOnlinePlayers()
	{
		return players.values();
	}

	/**
	 * Bukkit spawns an entity of the requested class at the location. This stub ignores the
	 * location and always makes a primed TNT, so the cast fails for any type that TNT does not
	 * implement.
	 */
	public <T extends Entity> T spawn(Location location, Class<T> type)
	{
		Tnt tnt = new Tnt();
		spawned.add(tnt);
		return type.cast(tnt);
	}

	private class StandInPlayer implements Player, PlayerInventory
	{
		private final String name;
		private final List<String> permissions;
		private ItemStack hand = new ItemStack(Material.TNT, 64);
		private GameMode mode = GameMode.SURVIVAL;

		StandInPlayer(String name, List<String> permissions)
		{
			this.name = name;
			this.permissions = permissions;
		}

		public UUID getUniqueId()
		{
			return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
		}

		public void sendMessage(String message)
		{
			out.println(name + ": " + message);
		}

		/**
		 * Bukkit also grants permissions by operator status and by the defaults declared for them;
		 * this stub grants only the names listed on the join line.
		 */
		public boolean hasPermission(String permission)
		{
			return permissions.contains(permission);
		}

		public ItemStack getItemInHand()
		{
			return hand == null ? new ItemStack(Material.AIR, 0) : hand;
		}

		public void setItemInHand(ItemStack item)
		{
			hand = item;
		}

		public GameMode getGameMode()
		{
			return mode;
		}

		public PlayerInventory getInventory()
		{
			return this;
		}
	}

	private static class Tnt implements TNTPrimed
	{
		private final UUID id = UUID.randomUUID();
		private int fuseTicks;
		private Vector velocity;
		private boolean incendiary;
		private float yield;

		public UUID getUniqueId()
		{
			return id;
		}

		public void setFuseTicks(int ticks)
		{
			fuseTicks = ticks;
		}

		public void setVelocity(Vector velocity)
		{
			this.velocity = velocity;
		}

		public void setIsIncendiary(boolean incendiary)
		{
			this.incendiary = incendiary;
		}

		public void setYield(float yield)
		{
			this.yield = yield;
		}

		public String toString()
		{
			return "TNTPrimed: fuse " + fuseTicks + " ticks, velocity " + velocity + ", incendiary " + incendiary + ", yield " + yield;
		}
	}
}
