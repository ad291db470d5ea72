// Stand-in for the Bukkit API (see README): only what AutoFuseTnt and the stand-in server call.
package org.bukkit.entity;

import java.util.UUID;

public interface Entity
{
	UUID getUniqueId();
}
