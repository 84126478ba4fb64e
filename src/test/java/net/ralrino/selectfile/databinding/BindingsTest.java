/*
 * Checks the view bindings against their layouts. Each bound field must be the same view that
 * findViewById returns from the root, and the image preview's root must be a HackyViewPager that
 * doubles as vpImage. inflate must attach to a parent only when asked. bind on a tree that lacks a
 * required view must throw a NullPointerException naming that ID in full. Each test inflates from
 * a fresh Activity's inflater.
 */
package net.ralrino.selectfile.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.ralrino.selectfile.R;
import net.ralrino.selectfile.view.imagepreview.HackyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        inflater = activity.getLayoutInflater();
    }

    @Test
    public void selectFileScreenBindsItsViews() {
        ActivitySelectFileBinding binding = ActivitySelectFileBinding.inflate(inflater);
        assertSame(binding.ivClose, binding.getRoot().findViewById(R.id.iv_close));
        assertSame(binding.rvDirs, binding.getRoot().findViewById(R.id.rv_dirs));
        assertSame(binding.rvContent, binding.getRoot().findViewById(R.id.rv_content));
        assertSame(binding.tvInfo, binding.getRoot().findViewById(R.id.tv_info));
        // tvOk is checked by its text, OK, rather than by matching an ID lookup.
        assertEquals("OK", binding.tvOk.getText().toString());
    }

    @Test
    public void fileRowBindsItsViews() {
        ItemFileBinding binding = ItemFileBinding.inflate(inflater);
        assertSame(binding.ivCheck, binding.getRoot().findViewById(R.id.iv_check));
        assertSame(binding.ivType, binding.getRoot().findViewById(R.id.iv_type));
        assertSame(binding.tvName, binding.getRoot().findViewById(R.id.tv_name));
        assertSame(binding.tvInfo, binding.getRoot().findViewById(R.id.tv_info));
    }

    @Test
    public void folderTabBindsItsViews() {
        ItemTabBinding binding = ItemTabBinding.inflate(inflater);
        assertSame(binding.tvName, binding.getRoot().findViewById(R.id.tv_name));
        assertSame(binding.icRight, binding.getRoot().findViewById(R.id.ic_right));
    }

    @Test
    public void imagePreviewRootIsThePager() {
        ActivityImagePreviewBinding binding = ActivityImagePreviewBinding.inflate(inflater);
        // Comparing classes with assertSame requires exactly HackyViewPager; a subclass would
        // fail.
        assertSame(HackyViewPager.class, binding.getRoot().getClass());
        assertSame(binding.getRoot(), binding.vpImage);
    }

    @Test
    public void inflateAttachesToTheParentOnlyWhenAsked() {
        FrameLayout parent = new FrameLayout(activity);
        // With false the parent only supplies layout params and the root stays unparented. With
        // true the root is added, leaving it as the parent's one child.
        ItemTabBinding detached = ItemTabBinding.inflate(inflater, parent, false);
        assertNull(detached.getRoot().getParent());
        ItemFileBinding attached = ItemFileBinding.inflate(inflater, parent, true);
        assertSame(parent, attached.getRoot().getParent());
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        // Removing one view from a freshly inflated root and binding again must name that ID. For
        // the empty LinearLayout, which lacks both tab views, ic_right is named, so the tab
        // binding looks it up before tv_name.
        LinearLayout selectFile = ActivitySelectFileBinding.inflate(inflater).getRoot();
        selectFile.removeView(selectFile.findViewById(R.id.rv_dirs));
        assertMissing("rv_dirs", () -> ActivitySelectFileBinding.bind(selectFile));

        LinearLayout fileRow = ItemFileBinding.inflate(inflater).getRoot();
        fileRow.removeView(fileRow.findViewById(R.id.iv_type));
        assertMissing("iv_type", () -> ItemFileBinding.bind(fileRow));

        assertMissing("ic_right", () -> ItemTabBinding.bind(new LinearLayout(activity)));
    }

    /**
     * The expected message carries the full resource name with its package, as getResourceName
     * gives it.
     */
    private static void assertMissing(String id, org.junit.function.ThrowingRunnable bind) {
        NullPointerException e = assertThrows(NullPointerException.class, bind);
        assertEquals("Missing required view with ID: net.ralrino.selectfile:id/" + id, e.getMessage());
    }
}
