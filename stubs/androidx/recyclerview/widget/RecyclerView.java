// Stand-in for androidx.recyclerview.widget.RecyclerView, which no registry reached here serves:
// a plain view group that a layout can inflate, with no list behaviour.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RecyclerView extends FrameLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
