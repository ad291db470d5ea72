// Stand-in for the Bukkit API (see README): only what AutoFuseTnt and the stand-in server call.
package org.bukkit;

public class Location
{
}
