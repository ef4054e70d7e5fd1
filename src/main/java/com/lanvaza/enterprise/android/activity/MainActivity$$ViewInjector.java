/*
 * Binds the splash screen's layout view by id to MainActivity's view field, which the fade runs
 * on, and nulls it on reset.
 */
package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;

public class MainActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, MainActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.image_index, "field 'view'");
        target.view = (RelativeLayout)view;
    }

    public static void reset(MainActivity target)
    {
        target.view = null;
    }
}
