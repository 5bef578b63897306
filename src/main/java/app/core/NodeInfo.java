package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The accessibility info of one virtual node that a node provider hands out.
 */
public class NodeInfo extends AccessibilityNodeInfoCompat {
    @SuppressWarnings("deprecation")
    public NodeInfo(AccessibilityNodeInfo info) {
        super(info);
    }
}
