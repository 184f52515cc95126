/*
 * Single-tab FragmentStatePagerAdapter that shows one web lesson page for the url given at
 * construction.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.web.WebPageFragment;

/** One tab: the lesson page at url. */
public class LessonPagerAdapter extends FragmentStatePagerAdapter {
    private final String url;

    public LessonPagerAdapter(String url, FragmentManager fragmentManager) {
        // Only the visible fragment is resumed, and the others stay merely started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.url = url;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position would get the same url, but getCount is 1, so only position 0 is ever
        // requested.
        return WebPageFragment.newInstance(url);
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
