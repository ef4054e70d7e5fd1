/*
 * Gson target for login and sign-up responses, holding the access token and user.
 */
package com.lanvaza.enterprise.android.client.data;

import com.google.gson.annotations.Expose;
import com.lanvaza.enterprise.android.model.User;

/**
 * 登陆成功返回的 Data，用于反射服务器返回的 JSON
 */
public class AuthData {

    @Expose
    public String accessToken;

    @Expose
    public User user;
}
