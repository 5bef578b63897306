/*
 * Static one-call wrappers around newer platform APIs: window rounded corners, package checksum
 * requests, font builders, text-run shaping, expedited jobs and ContentInfo builders. Each method
 * forwards its arguments to a single platform call, sometimes with fixed values, and keeps no
 * state. shapeSpaceRun and getGlyphFont work as a pair: the first shapes one space with a Paint,
 * and the second reads the font of the first glyph in that result. The ContentInfo setters act on
 * a builder made by createContentInfoBuilder.
 */
package app.core;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.net.Uri;
import android.os.Bundle;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class PlatformCompat
{
	public static RoundedCorner getTopRightCorner(WindowInsets insets)
	{
		// Index 1 is the platform's top-right corner position, and index 0 in getTopLeftCorner is
		// top-left.
		return insets.getRoundedCorner(1);
	}
	
	public static void requestPackageChecksums(PackageManager manager, String packageName, ArrayList installers, PackageManager.OnChecksumsReadyListener listener)
		throws PackageManager.NameNotFoundException, CertificateEncodingException
	{
		// Split packages are left out and the requested type mask is fixed at 8.
		// requestPackageChecksumsAlt makes exactly the same call.
		manager.requestChecksums(packageName, false, 8, installers, listener);
	}
	
	public static android.graphics.fonts.Font.Builder createFontBuilder(android.graphics.fonts.Font font)
	{
		return new android.graphics.fonts.Font.Builder(font);
	}
	
	public static android.graphics.fonts.Font getGlyphFont(PositionedGlyphs glyphs)
	{
		// Only the font of glyph 0 is read, which is enough for the single-space run from
		// shapeSpaceRun.
		return glyphs.getFont(0);
	}
	
	public static PositionedGlyphs shapeSpaceRun(Paint paint)
	{
		// Shapes the one-character text " " left to right at the origin, so the glyphs come from
		// whatever font the paint picks for a space.
		return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0, 0, false, paint);
	}
	
	public static android.view.ContentInfo.Builder createContentInfoBuilder(ClipData data, int source)
	{
		return new android.view.ContentInfo.Builder(data, source);
	}
	
	public static RoundedCorner getTopLeftCorner(WindowInsets insets)
	{
		return insets.getRoundedCorner(0);
	}
	
	public static void markExpedited(JobInfo.Builder builder)
	{
		builder.setExpedited(true);
	}
	
	public static void requestPackageChecksumsAlt(PackageManager manager, String packageName, ArrayList installers, PackageManager.OnChecksumsReadyListener listener)
		throws PackageManager.NameNotFoundException, CertificateEncodingException
	{
		manager.requestChecksums(packageName, false, 8, installers, listener);
	}
	
	public static void setContentFlags(android.view.ContentInfo.Builder builder, int flags)
	{
		builder.setFlags(flags);
	}
	
	public static void setContentLinkUri(android.view.ContentInfo.Builder builder, Uri uri)
	{
		builder.setLinkUri(uri);
	}
	
	public static void setContentExtras(android.view.ContentInfo.Builder builder, Bundle extras)
	{
		builder.setExtras(extras);
	}
}
