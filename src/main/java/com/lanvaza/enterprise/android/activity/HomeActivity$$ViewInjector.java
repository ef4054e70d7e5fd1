/*
 * Looks up the six views of the home screen by id and casts each one to the type of its
 * HomeActivity field; reset sets them all back to null.
 */
package com.lanvaza.enterprise.android.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.widget.CircleImageView;

public class HomeActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, HomeActivity target, Object source)
    {
        // Every lookup is required, so a layout missing any of these ids fails during injection
        // instead of leaving a null field; the text passed in names the field for that error.
        View avatarView = finder.findRequiredView(source, R.id.imageView_avatar, "field 'avatarImageView'");
        target.avatarImageView = (CircleImageView)avatarView;
        View usernameView = finder.findRequiredView(source, R.id.textView_username, "field 'usernameTextView'");
        target.usernameTextView = (TextView)usernameView;
        View emailView = finder.findRequiredView(source, R.id.textView_email, "field 'emailTextView'");
        target.emailTextView = (TextView)emailView;
        View listView = finder.findRequiredView(source, R.id.listView_organization, "field 'listView'");
        target.listView = (ListView)listView;
        View addOrgView = finder.findRequiredView(source, R.id.add_organization, "field 'addOrg'");
        target.addOrg = (RelativeLayout)addOrgView;
        View userLayoutView = finder.findRequiredView(source, R.id.layout_user, "field 'userLayout'");
        target.userLayout = (RelativeLayout)userLayoutView;
    }

    /**
     * After reset, any use of these fields before the next inject sees null.
     */
    public static void reset(HomeActivity target)
    {
        target.avatarImageView = null;
        target.usernameTextView = null;
        target.emailTextView = null;
        target.listView = null;
        target.addOrg = null;
        target.userLayout = null;
    }
}
