/*
 * Binds the views of one screen layout to typed fields. Each inflate overload inflates the layout
 * and then calls bind, which finds one ImageView, two RecyclerViews and two TextViews by id and
 * wraps them together with the LinearLayout root. A binding object is built only when all five
 * views are found, so its fields are never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.ralrino.selectfile.R;

public final class ActivitySelectFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final RecyclerView rvDirs;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvOk;

    private ActivitySelectFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
                                      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvDirs,
                                      @NonNull TextView tvInfo, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvContent = rvContent;
        this.rvDirs = rvDirs;
        this.tvInfo = tvInfo;
        this.tvOk = tvOk;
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
    public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters on the XML root are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and then binds the layout. If {@code addRoot} is true, the inflated view is added to {@code root}.
     */
    @NonNull
    public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean addRoot) {
        // The view is inflated with attachToRoot false and added explicitly only when addRoot is
        // true. Passing addRoot true with a null root throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.activity_select_file, root, false);
        if (addRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the child views of {@code rootView}; throws if a required view is missing.
     */
    @NonNull
    public static ActivitySelectFileBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so after a break, id names the first missing
        // view. Reaching the return skips the throw below.
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = rootView.findViewById(id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.rv_dirs;
            RecyclerView rvDirs = rootView.findViewById(id);
            if (rvDirs == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here rather than the
            // missing-view error.
            return new ActivitySelectFileBinding((LinearLayout) rootView, ivClose, rvContent,
                    rvDirs, tvInfo, tvOk);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
