// Stand-in for the Bukkit API (see README): only what AutoFuseTnt and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public interface Block
{
	World getWorld();

	Location getLocation();
}
