package app.core;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The type and amount of a reward, as passed on to an adapter listener.
 */
public final class RewardItemParcel {
    public final String type;
    public final int amount;

    public RewardItemParcel(RewardItem item) {
        this.type = item.getType();
        this.amount = item.getAmount();
    }
}
