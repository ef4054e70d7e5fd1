package com.lanvaza.enterprise.android.client;

/**
 * 服务器配置
 */
public class ApiConfig {

    /**
     * Host for the API; the paths in LanvazaApi are relative, beginning with a slash.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://api.workspace.example");

    public static final String UPLOAD_SERVER = System.getProperty("upload.server.url", "https://upload.workspace.example");

    /**
     * login and signUp take this pair as their client_id and client_secret query parameters.
     */
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

}
