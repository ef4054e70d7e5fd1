/*
 * Shows the current organization's name, logo, description, creation date and plan expiry. The
 * organization is taken from the host in onAttach and rendered in onCreateView once the views are
 * bound. Admins get an edit menu item that opens SettingEditActivity with the organization. A
 * successful edit returns an updated Organization, which replaces the held one and refreshes the
 * text and logo.
 */
package com.lanvaza.enterprise.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.ImageLoaderConfig;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.activity.NavigateActivity;
import com.lanvaza.enterprise.android.activity.SettingEditActivity;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.util.TransactionUtil;

import java.text.SimpleDateFormat;

public class SettingFragment extends BaseFragment {
    /**
     * Request code for the edit screen, matched in onActivityResult.
     */
    public static final int EDIT_ORGANIZATION = 0;
    private static final String DATE_FORMAT = "yyyy.MM.dd";
    private Organization mOrg;

    @InjectView(R.id.name_content)
    TextView name;
    @InjectView(R.id.logo)
    ImageView logo;
    @InjectView(R.id.description)
    TextView description;
    @InjectView(R.id.createdate_content)
    TextView createDate;
    @InjectView(R.id.duedate_content)
    TextView dueDate;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof NavigateActivity) {
            // With a host other than NavigateActivity, mOrg stays null and initView would fail on
            // it.
            mOrg = ((NavigateActivity) activity).getCurrentOrganization();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.inject(this, v);
        if (MainApp.isAdmin()) {
            // Only admins report an options menu, so onCreateOptionsMenu and the edit item exist
            // only for them.
            setHasOptionsMenu(true);
        }
        initView();
        return v;
    }

    private void initView() {
        name.setText(mOrg.getName());
        MainApp.IMAGE_LOADER.displayImage(mOrg.getLogo(), logo, ImageLoaderConfig.DEFAULT_OPTIONS);
        description.setText(mOrg.getDescription());

        // Renders both dates as a four-digit year followed by a two-digit month and day, separated
        // by dots; the expiry needs a non-null plan.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        createDate.setText(format.format(mOrg.getCreated()));
        dueDate.setText(format.format(mOrg.getPlan().getExpired()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case EDIT_ORGANIZATION:
                    if (data != null) {
                        // The edited Organization comes back as a serializable extra under
                        // DATA_OBJ and replaces mOrg, so a later edit starts from it; the date
                        // fields are not redrawn.
                        mOrg = (Organization) data.getSerializableExtra(TransactionUtil.DATA_OBJ);
                        MainApp.IMAGE_LOADER.displayImage(mOrg.getLogo(), logo, ImageLoaderConfig.DEFAULT_OPTIONS);
                        name.setText(mOrg.getName());
                        description.setText(mOrg.getDescription());
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_edit:
                // Passes the current organization, so the edit screen starts from the values now
                // shown.
                TransactionUtil.goToWithObjForResult(this, SettingEditActivity.class, mOrg, EDIT_ORGANIZATION);
                result = true;
                break;
            default:
                // Other items are left to the superclass, and its result is returned.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
