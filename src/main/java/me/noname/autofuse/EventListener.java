/*
 * Keeps the per-player explosion range map in step with joins and quits. Right-clicking a block
 * while holding TNT spawns primed TNT at that block instead of placing it. Fuse length, upward
 * velocity and fire come from Main's static settings. The yield comes from the player's own
 * Main.irange entry and falls back to the server-wide range.
 */
package me.noname.autofuse;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class EventListener implements Listener
{
	Main plugin;
	
	public EventListener(Main plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent ev)
	{
		// A new player starts with the config range, and an entry already present, such as one
		// seeded by Main.onEnable, is left as it is.
		if (!Main.irange.containsKey(ev.getPlayer().getUniqueId()))
		{
			Main.irange.put(ev.getPlayer().getUniqueId(), (float) plugin.getConfig().getDouble("range"));
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent ev)
	{
		if (Main.irange.containsKey(ev.getPlayer().getUniqueId()))
		{
			Main.irange.remove(ev.getPlayer().getUniqueId());
		}
	}

	@EventHandler
	public void TnTFuse(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		Block clicked = event.getClickedBlock();
		if ((event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && (player.getItemInHand().getType().equals(Material.TNT)) )
		{
			// Cancelling the event keeps the TNT item from being placed as a block; outside
			// creative mode, the held stack loses one item instead.
			event.setCancelled(true);
			if (!player.getGameMode().equals(GameMode.CREATIVE))
			{
				PlayerInventory pinv = event.getPlayer().getInventory();
				if (pinv.getItemInHand().getAmount() == 1)
				{
					pinv.setItemInHand(null);
				}
				else
				{
					pinv.getItemInHand().setAmount(pinv.getItemInHand().getAmount() -1 );
				}
			}
			// The TNT spawns at the clicked block's own location, not on the face that was
			// clicked.
			TNTPrimed tnt = clicked.getWorld().spawn(clicked.getLocation(), TNTPrimed.class);
		    // Fuse ticks run at 20 per second, so a time of 4 gives 80 ticks.
		    tnt.setFuseTicks(20 * Main.time);
		    // Only the vertical component is set, which launches the TNT straight up at speed
		    // velo.
		    tnt.setVelocity(new Vector(0, Main.velo, 0));
		    tnt.setIsIncendiary(Main.fire);
		    if (Main.irange.get(player.getUniqueId()) != null)
		    {
		    	tnt.setYield(Main.irange.get(player.getUniqueId()));
		    }
		    else
		    {
		    	tnt.setYield((float) Main.range);
		    }
		}
	}
}
