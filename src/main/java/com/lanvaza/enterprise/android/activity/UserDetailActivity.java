/*
 * Shows the signed-in user's stored profile and lets the user edit it or end the session. onCreate
 * reads the User from preferences and copies its editable values into a UserData buffer. The edit
 * menu item unlocks the avatar and text fields, and done copies the field text into the buffer and
 * sends it to the presenter with the user's id. Only when the presenter calls onUpdateFinish are
 * the buffer values copied back into the User, the screen locked and redrawn, and the User saved.
 * Logout asks for confirmation first, and onLogoutFinish opens MainActivity.
 */
package com.lanvaza.enterprise.android.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.BizLogic;
import com.lanvaza.enterprise.android.Constant;
import com.lanvaza.enterprise.android.ImageLoaderConfig;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.client.data.UserData;
import com.lanvaza.enterprise.android.model.User;
import com.lanvaza.enterprise.android.model.Work;
import com.lanvaza.enterprise.android.presenter.UserDetailPresenter;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.lanvaza.enterprise.android.view.UserDetailView;
import com.lanvaza.enterprise.android.widget.LanvazaAlertDialog;

public class UserDetailActivity extends BasePhotoActivity implements UserDetailView, View.OnClickListener {
    /**
     * Holds the most recently created instance, which is set in onCreate.
     */
    public static Activity instance;

    /**
     * Edit buffer that holds the unsaved name, phone, website and avatar URL, so the stored User
     * changes only after a successful update.
     */
    private UserData data;
    private UserDetailPresenter presenter;
    private User user;
    /**
     * Both menu items stay null until onCreateOptionsMenu runs, and the edit-mode toggles rely on
     * them.
     */
    private MenuItem edit;
    private MenuItem done;

    @InjectView(R.id.imageView_member_detail_avatar) ImageView avatar;
    @InjectView(R.id.editText_member_detail_name) EditText name;
    @InjectView(R.id.textView_member_detail_email) TextView email;
    @InjectView(R.id.editText_member_detail_phone) EditText phone;
    @InjectView(R.id.editText_member_detail_website) EditText website;
    @InjectView(R.id.button_logout) Button logoutBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.inject(this);
        instance = this;
        presenter = new UserDetailPresenter(this);
        // A User must be stored under USER_KEY, because the following lines read from it
        // directly.
        user = (User)MainApp.PREF_UTIL.getObject(Constant.USER_KEY, User.class);
        data = new UserData();
        data.setName(user.getName());
        data.setPhone(user.getPhone());
        data.setWebsite(user.getWebsite());
        data.setAvatarUrl(user.getAvatarUrl());

        this.avatar.setOnClickListener(this);
        // setOnClickListener makes it clickable; the avatar takes clicks only in edit mode.
        this.avatar.setClickable(false);
        this.logoutBtn.setOnClickListener(this);
        this.initView();
    }

    private void initView(){
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.title_user_info);
        }
        // Also used to redraw after an update. Email is set here but never enabled for editing,
        // and the edit buffer takes no email.
        MainApp.IMAGE_LOADER.displayImage(user.getAvatarUrl(), avatar, ImageLoaderConfig.AVATAR_OPTIONS);
        name.setText(user.getName());
        email.setText(user.getEmail());
        phone.setText(user.getPhone());
        website.setText(user.getWebsite());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        edit = menu.findItem(R.id.menu_edit);
        done = menu.findItem(R.id.menu_done);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Every item, handled or not, is reported as consumed by returning true.
        switch (item.getItemId()){
            case R.id.menu_edit:
                edit.setVisible(false);
                done.setVisible(true);
                avatar.setClickable(true);
                name.setEnabled(true);
                phone.setEnabled(true);
                website.setEnabled(true);
                name.requestFocus();
                break;
            case R.id.menu_done:
                data.setName(name.getText().toString());
                data.setPhone(phone.getText().toString());
                data.setWebsite(website.getText().toString());
                // The screen stays in edit mode until the presenter calls onUpdateFinish.
                presenter.updateUser(data, user.get_id());
                break;
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    void uploadWork(Work work) {
        // A new photo only changes the buffer and the shown image. It reaches the stored User
        // after done and a finished update.
        String avatarUrl = work.getThumbnailUrl();
        MainApp.IMAGE_LOADER.displayImage(avatarUrl, avatar, ImageLoaderConfig.AVATAR_OPTIONS);
        data.setAvatarUrl(avatarUrl);
    }

    @Override
    public void onUpdateFinish() {
        user.setName(data.getName());
        user.setPhone(data.getPhone());
        user.setAvatarUrl(data.getAvatarUrl());
        user.setWebsite(data.getWebsite());

        edit.setVisible(true);
        done.setVisible(false);
        avatar.setClickable(false);
        name.setEnabled(false);
        phone.setEnabled(false);
        website.setEnabled(false);
        initView();
        // Saving after the copy keeps the preference store in step with the values just shown, so
        // the next onCreate reads them.
        MainApp.PREF_UTIL.putObject(Constant.USER_KEY, user);
    }

    @Override
    public void onLogoutFinish() {
        // Leaves for MainActivity once the presenter reports the logout done.
        TransactionUtil.goTo(this, MainActivity.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageView_member_detail_avatar:
                // Reached only in edit mode, because the avatar is clickable only between edit and
                // a finished update.
                super.fetchPhoto();
                break;
            case R.id.button_logout:
                // Logout runs only after the user confirms the dialog, and it sends this app's
                // version code to the presenter.
                LanvazaAlertDialog.showAlertDialog(this, R.string.notice, R.string.logout_notice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.logout(BizLogic.getVersionCode(UserDetailActivity.this));
                    }
                });
                break;
        }
    }
}
