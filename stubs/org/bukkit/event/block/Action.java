// Stand-in for the Bukkit API (see README): only what AutoFuseTnt and the stand-in server call.
package org.bukkit.event.block;

public enum Action
{
	RIGHT_CLICK_BLOCK
}
