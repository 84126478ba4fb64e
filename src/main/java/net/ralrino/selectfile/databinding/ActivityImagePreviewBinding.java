package net.ralrino.selectfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.ralrino.selectfile.R;
import net.ralrino.selectfile.view.imagepreview.HackyViewPager;

/**
 * View binding for activity_image_preview. The layout's root is itself the HackyViewPager, so
 * rootView and vpImage are the same object.
 */
public final class ActivityImagePreviewBinding implements ViewBinding {
    @NonNull
    private final HackyViewPager rootView;

    @NonNull
    public final HackyViewPager vpImage;

    private ActivityImagePreviewBinding(@NonNull HackyViewPager rootView, @NonNull HackyViewPager vpImage) {
        this.rootView = rootView;
        this.vpImage = vpImage;
    }

    @NonNull
    @Override
    public HackyViewPager getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds the layout using the LayoutInflater.
     */
    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and then binds the layout. If {@code addRoot} is true, the inflated view is added to {@code root}.
     */
    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean addRoot) {
        // Inflated without attaching so the view can be bound first. Passing addRoot true with a
        // null root throws a NullPointerException.
        View view = inflater.inflate(R.layout.activity_image_preview, root, false);
        if (addRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds {@code rootView}, which is itself the image pager.
     */
    @NonNull
    public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
        // The explicit check makes a null view fail with the name "rootView" before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a HackyViewPager.
        HackyViewPager vpImage = (HackyViewPager) rootView;

        return new ActivityImagePreviewBinding(vpImage, vpImage);
    }
}
