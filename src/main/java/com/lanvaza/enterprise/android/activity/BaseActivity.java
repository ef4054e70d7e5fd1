package com.lanvaza.enterprise.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ProgressBar;

import com.lanvaza.enterprise.android.view.BaseView;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's plain screens: session tracking and the BaseView progress dialog and bar.
 * Subclasses assign progressBar when their layout has one.
 */
public class BaseActivity extends Activity implements BaseView {

    protected ProgressDialog progressDialog;
    protected ProgressBar progressBar;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void showProgressDialog(int resId) {
        // One dialog is reused across calls until dismissProgressDialog clears it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getString(resId));
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
