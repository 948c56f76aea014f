// Stand-in for the data-binding adapters library (androidx.databinding:databinding-adapters, not
// available here): the adapter behind android:text in binding layouts.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /**
     * Sets text unless the view already shows the same characters (null counts as empty), so a
     * rebind does not reset the cursor or selection of an unchanged text.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        boolean same = TextUtils.isEmpty(text) ? TextUtils.isEmpty(oldText)
                : TextUtils.equals(text, oldText);
        if (!same) {
            view.setText(text);
        }
    }
}
