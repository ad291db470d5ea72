// Stand-in for the Bukkit API (see README): only what AutoFuseTnt and the stand-in server call.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server
{
	Logger getLogger();

	PluginManager getPluginManager();

	Collection<? extends Player> getOnlinePlayers();
}
