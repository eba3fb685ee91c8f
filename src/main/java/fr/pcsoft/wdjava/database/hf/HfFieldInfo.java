/*
 * Holds five values describing one query column, fixed at construction and exposed only through
 * getters. Nothing is changed after the constructor, so an instance can be passed around and read
 * without coordinating with other code.
 */
package fr.pcsoft.wdjava.database.hf;

/** The description of a query column as the native HF engine gives it. */
public class HfFieldInfo
{
	private final String fileName;
	private final String title;
	private final String originalName;
	private final int type;
	private final long flags;

	public HfFieldInfo(String fileName, String title, String originalName, int type, long flags)
	{
		this.fileName = fileName;
		this.title = title;
		this.originalName = originalName;
		this.type = type;
		this.flags = flags;
	}

	public String getFileName()
	{
		return fileName;
	}

	public String getTitle()
	{
		return title;
	}

	public String getOriginalName()
	{
		return originalName;
	}

	public int getType()
	{
		return type;
	}

	public long getFlags()
	{
		return flags;
	}
}
