/*
 * Inflates each of the four view bindings from a Robolectric Activity and prints its class, its
 * root's class and every descendant view that has an ID. It then builds an ExtraOptions and prints
 * the values read back through its getters. The output is for reading; nothing is asserted.
 */
package net.ralrino.selectfile;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import net.ralrino.selectfile.bean.ExtraOptions;
import net.ralrino.selectfile.databinding.ActivityImagePreviewBinding;
import net.ralrino.selectfile.databinding.ActivitySelectFileBinding;
import net.ralrino.selectfile.databinding.ItemFileBinding;
import net.ralrino.selectfile.databinding.ItemTabBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The file selector's example: inflates each binding from a real Activity and prints the views
 * that it bound, then the selector's options as set. Run: mvn -q test -Dtest=SelectFileExample
 */
@RunWith(RobolectricTestRunner.class)
public class SelectFileExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        print(ActivitySelectFileBinding.inflate(inflater));
        print(ItemFileBinding.inflate(inflater));
        print(ItemTabBinding.inflate(inflater));
        print(ActivityImagePreviewBinding.inflate(inflater));

        // setShowHiddenFiles returns an ExtraOptions, so it chains onto the constructor; the other
        // options are set by separate calls.
        ExtraOptions options = new ExtraOptions().setShowHiddenFiles(true);
        options.setExtension(new String[]{".txt", ".json"});
        options.setCount(2);
        options.setThemeColor("#555555");
        System.out.println("ExtraOptions: extension " + Arrays.toString(options.getExtension())
                + ", count " + options.getCount() + ", themeColor " + options.getThemeColor()
                + ", showHiddenFiles " + options.isShowHiddenFiles());
    }

    private static void print(ViewBinding binding) {
        // Every binding's root is a view group.
        ViewGroup root = (ViewGroup) binding.getRoot();
        // Only the root's class is printed, not its ID. The image preview's pager, which is its
        // own root, therefore appears only as the root class.
        System.out.println(binding.getClass().getSimpleName() + ": root "
                + root.getClass().getSimpleName());
        printChildren(root);
    }

    /**
     * Depth-first walk. Each child with an ID prints its full resource name, such as
     * net.ralrino.selectfile:id/tv_name, and its class. Every child view group is walked in turn,
     * with or without an ID, so nested IDs are reached.
     */
    private static void printChildren(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() != View.NO_ID) {
                System.out.println("  " + child.getResources().getResourceName(child.getId())
                        + " " + child.getClass().getSimpleName());
            }
            if (child instanceof ViewGroup) {
                printChildren((ViewGroup) child);
            }
        }
    }
}
