/*
 * Builds two Retrofit clients once per process: one for the main API at ApiConfig.BASE_URL and one
 * for uploads at ApiConfig.UPLOAD_SERVER. Both share one Gson and one interceptor, and the
 * interceptor reads accessToken on every request. So setAccessToken takes effect for later calls
 * on either client without rebuilding them. Before a token is set, or after it is set to null,
 * requests go out with no Authorization header.
 */
package com.lanvaza.enterprise.android.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Holds the API clients. Once a token is set, every request carries it as
 * "Authorization: OAuth2 <token>".
 */
public class Client {

    /**
     * Created lazily by getInstance; because the method is synchronized, two threads never build
     * two clients.
     */
    private static Client instance;

    private String accessToken;
    private LanvazaApi api;
    private UploadApi uploadApi;

    private Client() {
        // Dates are read and written in the form 2015-03-01T09:30:00.000+0800, with the zone given
        // as a numeric offset.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        RequestInterceptor interceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                if (accessToken != null) {
                    request.addHeader("Authorization", "OAuth2 " + accessToken);
                }
            }
        };
        api = new RestAdapter.Builder().setEndpoint(ApiConfig.BASE_URL).setConverter(new GsonConverter(gson))
                .setRequestInterceptor(interceptor).build().create(LanvazaApi.class);
        uploadApi = new RestAdapter.Builder().setEndpoint(ApiConfig.UPLOAD_SERVER).setConverter(new GsonConverter(gson))
                .setRequestInterceptor(interceptor).build().create(UploadApi.class);
    }

    public static synchronized Client getInstance() {
        if (instance == null) {
            instance = new Client();
        }
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public LanvazaApi getApi() {
        return api;
    }

    public UploadApi getUploadApi() {
        return uploadApi;
    }
}
