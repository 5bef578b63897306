/*
 * Loads a drawable for an id from assets with the decoder the source currently holds in its atomic
 * reference; a missing decoder or an asset I/O error yields null, and a decode error is rethrown
 * as DrawableLoadException.
 */
package app.core;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

public final class AssetDrawableLoader extends DrawableLoader {

  public final DrawableSource source;
  public final AssetManager assets;

  public AssetDrawableLoader(DrawableSource source, AssetManager assets) {
    super(source);
    this.source = source;
    this.assets = assets;
  }

  @Override
  public final Drawable loadDrawable(long id) throws DrawableLoadException {
    DecoderHandle decoder = (DecoderHandle) ((AtomicReference) source.decoderRef).get();
    if (decoder == null) {
      return null;
    }
    // Try-with-resources closes the asset stream whether decoding returns or throws.
    try (InputStream in = assets.open(((AssetDecoder) decoder).pathFor(id))) {
      return ((AssetDecoder) decoder).decode(in);
    } catch (IOException e) {
      return null;
    } catch (DecodeException e) {
      throw new DrawableLoadException((Throwable) e);
    }
  }
}
