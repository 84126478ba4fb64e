/*
 * Wraps one row layout: inflate builds it, and bind resolves two ImageViews and two TextViews by
 * id under a LinearLayout root into final fields. Every inflate path ends in bind, and a view
 * inflated elsewhere can also be passed straight to bind.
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

public final class ItemFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    private ItemFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
                            @NonNull ImageView ivType, @NonNull TextView tvInfo, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivType = ivType;
        this.tvInfo = tvInfo;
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
    public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and then binds the layout. If {@code addRoot} is true, the inflated view is added to {@code root}.
     */
    @NonNull
    public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean addRoot) {
        // root supplies layout parameters during inflation only. The view is attached separately,
        // and only when addRoot is true, so addRoot true with a null root fails at addView.
        View view = inflater.inflate(R.layout.item_file, root, false);
        if (addRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of {@code rootView}; throws if a required view is missing.
     */
    @NonNull
    public static ItemFileBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first failure, so only one missing id is
        // reported even if several are absent.
        missingId:
        {
            id = R.id.iv_check;
            ImageView ivCheck = rootView.findViewById(id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageView ivType = rootView.findViewById(id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type fails here with
            // ClassCastException.
            return new ItemFileBinding((LinearLayout) rootView, ivCheck, ivType, tvInfo, tvName);
        }
        // The message carries the full resource name rather than the bare integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
