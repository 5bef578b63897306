/*
 * Immutable value pairing a back-press callback with an optional LifecycleOwner. Two instances are
 * equal only when both fields are equal, and hashCode is built from the same two fields, so
 * instances can serve as set members or map keys.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class OnBackPressedCallbackInfo {
    public final BackCallback callback;

    public final LifecycleOwner owner;

    public OnBackPressedCallbackInfo(BackCallback callback, LifecycleOwner owner) {
        // The callback is required and checked here, while owner may be null. That is why hashCode
        // uses callback directly but guards owner.
        ArgChecks.checkNotNull("callback", callback);
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof OnBackPressedCallbackInfo)) {
            return false;
        }

        final OnBackPressedCallbackInfo other = (OnBackPressedCallbackInfo) o;
        if (!ArgChecks.equal(callback, other.callback)) {
            return false;
        }

        if (!ArgChecks.equal(owner, other.owner)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = callback.hashCode();
        // The usual 31-multiplier combination, with a null owner adding 0, so a pair without an
        // owner hashes to callback.hashCode() * 31.
        result = 31 * result + (owner == null ? 0 : owner.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + callback + ", owner=" + owner + ")";
    }
}
