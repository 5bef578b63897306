/*
 * Collects key/value lines into IniFile sections kept in a TreeMap, so toString writes the
 * sections in key order.
 */
package app.core;

import java.io.Flushable;
import java.util.AbstractMap;
import java.util.Map;
import java.util.TreeMap;

/** Collects key/value lines in named sections and renders them as text. */
public final class LogBuilder implements Flushable
{
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	public final AbstractMap sections = new TreeMap();

	final public void addEntry(String key, String value)
	{
		Map sections = this.sections;

		// Each entry goes into the "view" section, which is created on first use; a repeated key
		// is put again and replaces the earlier line.
		IniFile section = (IniFile) sections.get("view");
		if (section == null) {
			section = new IniFile(this);
			sections.put("view", section);
		}
		final LogLine line = new LogLine(key, value);
		section.sections.put(key, line);
	}



	@Override
	final public String toString()
	{
		final StringBuilder sb = new StringBuilder();
		for (Object section : sections.values())
		{
			try
			{
				((IniFile) section).write(sb);
			}
			catch (Exception loe)
			{
				// a section that fails to render is skipped
			}
		}
		return sb.toString();
	}


	@Override
	public final void flush()
	{
	}
}
