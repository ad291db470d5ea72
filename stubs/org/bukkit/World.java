// Stand-in for the Bukkit API (see README): only what AutoFuseTnt and the stand-in server call.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface World
{
	<T extends Entity> T spawn(Location location, Class<T> type);
}
