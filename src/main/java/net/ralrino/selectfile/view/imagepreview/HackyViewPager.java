/*
 * Pager class that adds no behaviour of its own: both constructors pass straight to ViewPager, and
 * the one taking an AttributeSet is the one layout inflation uses.
 */
package net.ralrino.selectfile.view.imagepreview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The image preview's pager, the root of activity_image_preview.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
