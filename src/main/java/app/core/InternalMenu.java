package app.core;

import android.view.Menu;

/**
 * The app's own menu behind an Android menu.
 */
public interface InternalMenu extends Menu {
}
