/*
 * Binds the guide screen's view pager from the layout by id and clears it on reset;
 * findRequiredView fails if the view is absent.
 */
package com.lanvaza.enterprise.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class GuideActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, GuideActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager)view;
    }

    public static void reset(GuideActivity target)
    {
        target.viewPager = null;
    }
}
