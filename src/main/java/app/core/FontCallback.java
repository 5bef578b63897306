package app.core;

import androidx.core.provider.FontsContractCompat;

/** Told the typeface a font request got, or why the request failed. */
public class FontCallback extends FontsContractCompat.FontRequestCallback {
}
