/*
 * Single-method callback interface that hands a MenuBuilder to its implementer.
 */
package app.core;

import androidx.appcompat.view.menu.MenuBuilder;

public interface ResultCallback7 {
    void onResult(MenuBuilder menu);
}
