/*
 * Wraps a small layout that holds one ImageView and one TextView inside a LinearLayout root. The
 * binding is built either through inflate or from an existing view through bind, and a missing
 * child makes bind throw instead of returning a partial binding.
 */
package net.ralrino.selectfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.ralrino.selectfile.R;

public final class ItemTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icRight;

    @NonNull
    public final TextView tvName;

    private ItemTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView icRight,
                           @NonNull TextView tvName) {
        this.rootView = rootView;
        this.icRight = icRight;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds the layout using the LayoutInflater.
     */
    @NonNull
    public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and then binds the layout. If {@code addRoot} is true, the inflated view is added to {@code root}.
     */
    @NonNull
    public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                         boolean addRoot) {
        // root may be null only when addRoot is false, because otherwise addView is called on it.
        View view = inflater.inflate(R.layout.item_tab, root, false);
        if (addRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of {@code rootView}; throws if a required view is missing.
     */
    @NonNull
    public static ItemTabBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the id that findViewById could
        // not find.
        missingId:
        {
            id = R.id.ic_right;
            ImageView icRight = rootView.findViewById(id);
            if (icRight == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The binding is built only after both lookups succeed, and the LinearLayout cast
            // fails with ClassCastException for any other root type.
            return new ItemTabBinding((LinearLayout) rootView, icRight, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
