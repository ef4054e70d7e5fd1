/*
 * First-run guide: a pager with two full-screen image pages, then a final page with a third image
 * and an enter button. All page views are built once in onCreate and kept in a list that the
 * adapter reads. Pressing enter records that the guide was seen and moves to the home or login
 * screen.
 */
package com.lanvaza.enterprise.android.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.BizLogic;
import com.lanvaza.enterprise.android.Constant;
import com.lanvaza.enterprise.android.ImageLoaderConfig;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.util.TransactionUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout finalPage;
    /**
     * One image page is made per entry; the final page is added separately, so the pager holds
     * this length plus one, which is three here.
     */
    private final int[] resource = {R.drawable.guide1, R.drawable.guide2};
    private List<View> views = new ArrayList<View>();
    @InjectView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        finalPage = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.layout_guide, null);
        ImageView guide3 = (ImageView) finalPage.findViewById(R.id.imageView_guide);
        Button btnEnter = (Button) finalPage.findViewById(R.id.button_enter);

        MainApp.IMAGE_LOADER.displayImage("drawable://" + R.drawable.guide3, guide3, ImageLoaderConfig.DEFAULT_OPTIONS);

        for (int i = 0; i < resource.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(layoutParams);
            MainApp.IMAGE_LOADER.displayImage("drawable://" + resource[i], iv, ImageLoaderConfig.DEFAULT_OPTIONS);
            views.add(iv);
        }
        // The final page is added after the image pages, so it is the last page reached by
        // swiping.
        views.add(finalPage);


        btnEnter.setOnClickListener(this);

        // The adapter is set only after the list is complete, because its page count is read from
        // the list.
        viewPager.setAdapter(new GuideAdapter());

    }

    @Override
    public void onClick(View v) {
        // Clearing the first-time flag lets the splash screen skip the guide on later starts,
        // unless the version code has gone up.
        MainApp.PREF_UTIL.putBoolean(Constant.IS_FIRST_TIME, false);
        if (BizLogic.isLogin()) {
            TransactionUtil.goToFinish(this, HomeActivity.class);
        } else {
            TransactionUtil.goToFinish(this, LoginActivity.class);
        }
    }

    /**
     * Pages are never recreated: each position maps to the same prebuilt view, which is attached
     * on instantiate, detached on destroy and returned as its own key.
     */
    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
