/*
 * Binds the text layout, whose root is itself a TextView, so the binding holds only that root and
 * bind does no child lookups. bind casts the given view to TextView and fails with a
 * ClassCastException for any other view class. inflate creates the layout, attaches it to parent
 * if asked, and then binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of text: one line of text as the root. */
public final class TextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private TextBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextBinding bind(@NonNull View rootView) {
        return new TextBinding((TextView) rootView);
    }
}
