// Stand-in for the Bukkit API (see README): only what AutoFuseTnt and the stand-in server call.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);
}
