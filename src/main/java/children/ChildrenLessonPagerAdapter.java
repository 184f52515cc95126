/*
 * A single-tab pager adapter that shows the children's lesson page chosen by a zero-based index.
 */
package children;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import pager.LessonPagerAdapter;

/** One tab: the children's lesson page for the zero-based index. */
public final class ChildrenLessonPagerAdapter extends LessonPagerAdapter {

    public ChildrenLessonPagerAdapter(Context context, int index, FragmentManager fragmentManager) {
        // Index 0 maps to page 1, so index 2 loads CAC3.htm from the children assets folder.
        super("file:///android_asset/children/CAC" + (index + 1) + ".htm", fragmentManager);
    }
}
