/*
 * Base for the presenters: it takes the shared LanvazaApi from the Client singleton at
 * construction and keeps it in api for subclasses.
 */
package com.lanvaza.enterprise.android.presenter;

import com.lanvaza.enterprise.android.client.Client;
import com.lanvaza.enterprise.android.client.LanvazaApi;

public class BasePresenter {
    protected LanvazaApi api;

    public BasePresenter() {
        api = Client.getInstance().getApi();
    }
}
