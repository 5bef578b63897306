/*
 * Keeps a TextView's emoji handling in step with an enabled flag. setEnabled stores the flag and
 * reapplies both parts: the transformation method gets wrapped in, or unwrapped from,
 * EmojiTransformation. The input filters gain this helper's EmojiFilter, or lose every
 * EmojiFilter.
 */
package app.core;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class TextViewEmojiHelper extends AttributeArrayLoader {
    public final TextView textView;
    public boolean enabled;
    public final EmojiFilter emojiFilter;

    public TextViewEmojiHelper(TextView textView) {
        super();
        this.textView = textView;
        this.enabled = true;
        this.emojiFilter = new EmojiFilter(textView);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        TextView textView = this.textView;
        // The filters have to be reassigned through setFilters, since updateFilters returns a new
        // array whenever it changes anything.
        textView.setTransformationMethod(this.wrapTransformationMethod(textView.getTransformationMethod()));
        textView.setFilters(this.updateFilters(textView.getFilters()));
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod method) {
        if (this.enabled) {
            // A password transformation is never wrapped, and an existing EmojiTransformation is
            // kept, so repeated calls don't nest wrappers.
            return method instanceof EmojiTransformation || (method instanceof PasswordTransformationMethod) ? method : new EmojiTransformation(method);
        } else {
            // Disabling unwraps only one level, back to the method stored in the wrapper.
            return method instanceof EmojiTransformation ? ((EmojiTransformation) method).wrapped : method;
        }
    }

    @Override
    public final void applyTransformation(boolean includeSurrogatePairs) {
        // When the flag is false, nothing is done.
        if (includeSurrogatePairs) {
            TextView textView = this.textView;
            textView.setTransformationMethod(this.wrapTransformationMethod(textView.getTransformationMethod()));
        }
    }

    @Override
    public final InputFilter[] updateFilters(InputFilter[] filters) {
        if (!this.enabled) {
            // drop every emoji filter
            SparseArray<InputFilter> array = new SparseArray<>(1);
            // Records the positions of every EmojiFilter, including ones this helper didn't
            // create. When none are found, the original array is returned unchanged.
            for (int idx = 0; idx < filters.length; idx++) {
                InputFilter filter = filters[idx];
                if (filter instanceof EmojiFilter) {
                    array.put(idx, filter);
                }
            }

            if (array.size() == 0) {
                return filters;
            }

            int len = filters.length;
            // Example: [A, EmojiFilter, B] becomes [A, B].
            InputFilter[] newArray = new InputFilter[filters.length - array.size()];
            int next = 0;
            for (int i = 0; i < len; i++) {
                if (array.indexOfKey(i) < 0) {
                    newArray[next] = filters[i];
                    next++;
                }
            }

            return newArray;
        }

        // append the emoji filter unless it is already present
        int len = filters.length;
        EmojiFilter emojiFilter = this.emojiFilter;
        for (int idx = 0; idx < len; idx++) {
            // Checks identity, so an EmojiFilter from elsewhere doesn't count and this one is
            // still appended: [A] becomes [A, emojiFilter].
            if (filters[idx] == emojiFilter) {
                return filters;
            }
        }

        InputFilter[] newArray = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newArray, 0, len);
        newArray[len] = emojiFilter;
        return newArray;
    }
}
