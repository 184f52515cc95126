package children;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.web.WebPageFragment;

/** One tab: the children's lesson page for the zero-based index. */
public final class ChildrenLessonPagerAdapter extends FragmentStatePagerAdapter {
    private final int index;

    public ChildrenLessonPagerAdapter(Context context, int index, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.index = index;
    }

    @Override
    public Fragment getItem(int position) {
        return WebPageFragment.newInstance("file:///android_asset/children/CAC" + (index + 1) + ".htm");
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "LESSON";
    }
}
