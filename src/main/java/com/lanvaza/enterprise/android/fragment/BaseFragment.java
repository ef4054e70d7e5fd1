/*
 * Gives fragments the BaseView progress methods. The dialog is created on demand from the host
 * activity and dropped after dismissal, so the next show builds a new one. The bar is whatever
 * view a subclass assigns to progressBar, and both bar methods do nothing until one is assigned.
 * showProgressDialog needs the fragment to be attached, since it calls getActivity and getString.
 */
package com.lanvaza.enterprise.android.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import com.lanvaza.enterprise.android.view.BaseView;

/**
 * Base of the app's fragments: the BaseView progress dialog, shown over the host activity, and the
 * progress bar that subclasses assign.
 */
public class BaseFragment extends Fragment implements BaseView {

    protected ProgressDialog progressDialog;
    protected ProgressBar progressBar;

    @Override
    public void showProgressDialog(int resId) {
        // Reuses a dialog still held from an earlier show, so repeated calls only change the
        // message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(getString(resId));
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the reference after dismissal means the next show starts from the current
            // activity, not from a dialog built earlier.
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
