package app.core;

import android.view.View;
import android.widget.Button;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.AboutActivity;
import at.mivania.android.planets.gui.settings.SettingsActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * What the app offers against its ads: the store products by id (entries), the ids of the one-time
 * product and the annual subscription, the item keys whose purchases are counted, and the flag
 * whether the default items are counted too. It also keeps the pending values of a range shown on
 * the start screen until its state exists.
 */
public final class AdSlotCallback {
    public final ConcurrentSkipListMap entries = new ConcurrentSkipListMap();
    public Object productSku = DefaultValues.valueAt(0);
    public Object annualSku = DefaultValues.valueAt(1);
    public Object uri = productSku;
    public Object extras = annualSku;
    public Object flag = productSku;
    public Object code = annualSku;
    public Object enabledFlag = new BooleanStateFlow((Object) Boolean.FALSE);
    public Object state;
    public Object pendingFirst;
    public Object pendingSecond;
    public Object pendingFlag;

    /** The store's details of product id, in the order they came; empty when none are known. */
    public List getProducts(String productId) {
        List list = productId == null ? null : (List) this.entries.get(productId);
        return list == null ? Collections.emptyList() : list;
    }

    /** The purchase buttons of the settings screen. */
    public GenericWrapper getSlots(SettingsActivity activity) {
        return new GenericWrapper(activity, this);
    }

    /** A button that opens the contribution text. */
    public View createAdView(AboutActivity activity) {
        BooleanStateFlow source = new BooleanStateFlow((Object) null);
        source.screen = activity;
        Button button = new Button(activity);
        button.setText(R.string.contribution);
        button.setOnClickListener(new ClickHandler(4, source));
        return button;
    }
}
