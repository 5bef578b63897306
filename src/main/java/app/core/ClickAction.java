/*
 * Handles a dialog button press in one of two ways chosen by kind: kind 0 shares the String in
 * value as plain text through a chooser built for the zzat in source, and any other kind confirms
 * the JsPromptResult in source with the text typed into the EditText in value.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

public final class ClickAction implements DialogInterface.OnClickListener
{
	public final Object source, value;
	public final int kind;

	public ClickAction(int kind, Object source, Object value)
	{
		this.kind = kind;
		this.source = source;
		this.value = value;
	}


	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (this.kind)
		{
			case 0:
			{
				final zzat target = (zzat) source;
				final String text = (String) value;
				zzt.zzc();
				// The SEND intent carries the text as EXTRA_TEXT and is wrapped in a chooser
				// titled "Share via" before being passed with the target's a field to zzs.zzaa.
				final Intent intent = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain")
						.putExtra("android.intent.extra.TEXT", text), "Share via");
				zzs.zzaa(target.a, intent);
				break;
			}

			// Every kind other than 0 lands here, and the which button index is never read.
			default:
				((JsPromptResult) source).confirm(((EditText) this.value).getText().toString());
				break;
		}
	}
}
