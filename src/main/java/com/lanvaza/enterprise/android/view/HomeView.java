/*
 * Extends BaseView with two callbacks: one receives the loaded organization list, the other the
 * loaded user.
 */
package com.lanvaza.enterprise.android.view;

import com.lanvaza.enterprise.android.model.Organization;
import com.lanvaza.enterprise.android.model.User;

import java.util.List;

public interface HomeView extends BaseView {

    void onLoadOrganizationsFinish(List<Organization> results);

    void onLoadUserFinish(User user);
}
