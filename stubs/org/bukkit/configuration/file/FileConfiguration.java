// Stand-in for the Bukkit API (see README): only what AutoFuseTnt and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps a dotted key ("default.change.range") as nested sections. */
public abstract class FileConfiguration
{
	protected Map<String, Object> root = new LinkedHashMap<String, Object>();

	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String[] keys, boolean create)
	{
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1 && map != null; i++)
		{
			Object child = map.get(keys[i]);
			if (!(child instanceof Map) && create)
			{
				child = new LinkedHashMap<String, Object>();
				map.put(keys[i], child);
			}
			map = child instanceof Map ? (Map<String, Object>) child : null;
		}
		return map;
	}

	public Object get(String path)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> map = section(keys, false);
		return map == null ? null : map.get(keys[keys.length - 1]);
	}

	/**
	 * Bukkit removes the key when the value is null, while this stub stores a null entry that save
	 * then writes out.
	 */
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		section(keys, true).put(keys[keys.length - 1], value);
	}

	public abstract void save(File file) throws IOException;

	public String getString(String path)
	{
		return getString(path, null);
	}

	public String getString(String path, String def)
	{
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public double getDouble(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}
}
