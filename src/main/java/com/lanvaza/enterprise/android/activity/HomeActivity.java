/*
 * Home screen that lists the user's organizations under a header showing the user's avatar, name
 * and email. A presenter loads the organizations and the user and reports back through the
 * HomeView callbacks, which refill the list adapter or the header. The header is also redrawn on
 * every resume from the user saved in preferences. Tapping an organization stores its rights level
 * in MainApp and opens its navigation screen. The add row opens a form, and a successful result
 * from it triggers a reload.
 */
package com.lanvaza.enterprise.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.Constant;
import com.lanvaza.enterprise.android.ImageLoaderConfig;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.adapter.OrganizationsAdapter;
import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.model.User;
import com.lanvaza.enterprise.android.presenter.HomePresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.HomeView;
import com.lanvaza.enterprise.android.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

public class HomeActivity extends BaseActivity implements HomeView, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Static reference to the most recently created home screen; the splash screen uses it to
     * close this screen before routing again.
     */
    public static Activity instance;

    private HomePresenter presenter;
    private OrganizationsAdapter adapter;
    private User user;


    @InjectView(R.id.imageView_avatar)
    CircleImageView avatarImageView;
    @InjectView(R.id.textView_username)
    TextView usernameTextView;
    @InjectView(R.id.textView_email)
    TextView emailTextView;
    @InjectView(R.id.listView_organization)
    ListView listView;
    @InjectView(R.id.add_organization)
    RelativeLayout addOrg;
    @InjectView(R.id.layout_user)
    RelativeLayout userLayout;

    /**
     * Request code that onActivityResult matches to recognize a finished add-organization form.
     */
    private static final int ADD_ORGANIZATION = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        UmengUpdateAgent.update(this);

        instance = this;

        presenter = new HomePresenter(this);


        adapter = new OrganizationsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        addOrg.setOnClickListener(this);
        userLayout.setOnClickListener(this);

        presenter.loadOrganizations();
        presenter.loadUser();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        // Requires a User saved under USER_KEY; its id is copied to MainApp.id for other screens.
        user = (User) MainApp.PREF_UTIL.getObject(Constant.USER_KEY, User.class);
        MainApp.id = user.get_id();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    private void initView() {
        MainApp.IMAGE_LOADER.displayImage(user.getAvatarUrl(), avatarImageView, ImageLoaderConfig.AVATAR_OPTIONS);
        usernameTextView.setText(user.getName());
        emailTextView.setText(user.getEmail());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful add-organization result reloads the list; canceled results and other
        // request codes change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_ORGANIZATION:
                    presenter.loadOrganizations();
                    break;
            }
        }
    }

    @Override
    public void onLoadOrganizationsFinish(List<Organization> result) {
        // A null result leaves the current list unchanged.
        if (result != null) {
            adapter.updateOrganization(result);
        }
    }

    @Override
    public void onLoadUserFinish(User user) {
        // The loaded user replaces the one read from preferences until the next resume reads
        // preferences again.
        this.user = user;
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_user:
                TransactionUtil.goTo(this, UserDetailActivity.class);
                break;
            case R.id.add_organization:
                TransactionUtil.goToForResult(this, OrganizationAddActivity.class, ADD_ORGANIZATION);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Organization org = adapter.getItem(position);
        // Rights are stored before navigating, so MainApp.isAdmin answers for the chosen
        // organization on the screens that follow.
        MainApp.hasRight = org.getHasRight();
        TransactionUtil.goToWithObj(this, NavigateActivity.class, org);
    }
}
