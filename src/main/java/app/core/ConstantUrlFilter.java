package app.core;

import android.text.util.Linkify;

import java.util.regex.Matcher;

public final class ConstantUrlFilter implements Linkify.TransformFilter
{
	//Every match is turned into the same fixed URL

	public final String url;

	public ConstantUrlFilter(String url)
	{
		this.url = url;
	}

	@Override public String transformUrl(Matcher match, String url)
	{
		return this.url;
	}
}
