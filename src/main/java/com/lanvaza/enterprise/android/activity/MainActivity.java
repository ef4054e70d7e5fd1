/*
 * Splash screen that fades out its main view over two seconds and then decides where to go. It
 * shows the guide on a first run or after an upgrade; otherwise it opens the home or login screen,
 * depending on the stored token.
 */
package com.lanvaza.enterprise.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.BizLogic;
import com.lanvaza.enterprise.android.Constant;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.util.TransactionUtil;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity implements Animation.AnimationListener {

    @InjectView(R.id.image_index)
    RelativeLayout view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);

        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(2000);
        // Fill-after keeps the view fully transparent once the fade ends, instead of snapping it
        // back.
        animation.setFillAfter(true);
        animation.setAnimationListener(this);
        view.startAnimation(animation);

        MobclickAgent.openActivityDurationTrack(false);

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The guide is skipped only when the first-time flag is false and the installed version
        // code is not above the stored one. For example, stored 5 and installed 6 shows the guide,
        // while installed 5 goes straight on.
        if (!MainApp.PREF_UTIL.getBoolean(Constant.IS_FIRST_TIME) && BizLogic.getVersionCode(this) <= MainApp.PREF_UTIL.getInt(Constant.VERSION_CODE, 0)) {

            // Open instances of these screens are finished first, so the stack holds only the
            // screen opened next.
            if (UserDetailActivity.instance != null) {
                UserDetailActivity.instance.finish();
            }
            if (HomeActivity.instance != null) {
                HomeActivity.instance.finish();
            }
            if (LoginActivity.instance != null) {
                LoginActivity.instance.finish();
            }
            if (SignUpActivity.instance != null) {
                SignUpActivity.instance.finish();
            }

            if (BizLogic.isLogin()) {
                TransactionUtil.goToFinish(this, HomeActivity.class);
            } else {
                TransactionUtil.goToFinish(this, LoginActivity.class);
            }
        } else {
            // The current version is recorded before the guide, so the next start skips the guide
            // once the guide has cleared the first-time flag.
            MainApp.PREF_UTIL.putInt(Constant.VERSION_CODE, BizLogic.getVersionCode(this));
            TransactionUtil.goToFinish(this, GuideActivity.class);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
