/*
 * Answers the platform's accessibility queries for virtual views by asking the held TaggedHolder
 * for a compat node and unwrapping it into the platform AccessibilityNodeInfo.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * The platform node provider that answers from a kind-2 TaggedHolder.
 */
public class NodeProviderCompat extends AccessibilityNodeProvider {
    public final TaggedHolder compat;

    public NodeProviderCompat(TaggedHolder compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // A null node from the holder is passed on as null instead of being unwrapped.
        NodeInfo info = this.compat.lookup(virtualViewId);
        return info == null ? null : info.unwrap();
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo info = this.compat.findEntry(focus);
        return info == null ? null : info.unwrap();
    }
}
