// Stand-in for the Bukkit API (see README): only what AutoFuseTnt and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface TNTPrimed extends Entity
{
	void setFuseTicks(int ticks);

	void setVelocity(Vector velocity);

	void setIsIncendiary(boolean incendiary);

	void setYield(float yield);
}
