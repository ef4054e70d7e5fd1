package com.lanvaza.enterprise.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvaza.enterprise.android.fragment.MemberFragment;
import com.lanvaza.enterprise.android.fragment.ProjectFragment;
import com.lanvaza.enterprise.android.fragment.SettingFragment;
import com.lanvaza.enterprise.android.fragment.TeamFragment;

/**
 * Be used to back the page of fragment, which is used by the fragment pager adapter.
 * To add a new fragment, this class need to be rewritten.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The tab order is members, teams, projects, settings. Any index without a case returns null,
     * so the cases and getCount have to change together.
     */
    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = new MemberFragment();
                break;
            case 1:
                fragment = new TeamFragment();
                break;
            case 2:
                fragment = new ProjectFragment();
                break;
            case 3:
                fragment = new SettingFragment();
                break;
            default:

                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The pager asks getItem only for indexes below this count.
        return 4;
    }
}
