/*
 * Supplies the tutorial pages to the ViewPager, one TutorialPageFragment per list entry; a null
 * list counts as zero pages.
 */
package com.norrinia.app.listening_ee.ui.tutorial;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrinia.app.listening_ee.data.model.Tutorial;

import java.util.List;

public class TutorialPagerAdapter extends FragmentStatePagerAdapter{

    private List<Tutorial> tutorials;

    public TutorialPagerAdapter(FragmentManager fm, List<Tutorial> tutorials) {
        super(fm);
        this.tutorials = tutorials;
    }

    @Override
    public int getCount() {

        return this.tutorials == null? 0: this.tutorials.size();
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentStatePagerAdapter can destroy pages and ask for them again, so a new fragment is
        // built for the position on every call.
        return TutorialPageFragment.newInstance(tutorials.get(position));
    }
}
