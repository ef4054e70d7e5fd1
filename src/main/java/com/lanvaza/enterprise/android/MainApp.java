/*
 * Sets up process-wide statics when the app starts: the context, the preference store, the
 * client's access token and the image loader. Other classes read these statics, so they can only
 * be used after onCreate has run. Also offers toast helpers that can be called from any thread,
 * and a rights check driven by the chosen organization.
 */
package com.lanvaza.enterprise.android;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanvaza.enterprise.android.client.Client;
import com.lanvaza.enterprise.android.util.PrefUtil;
import com.lanvaza.enterprise.android.util.StringUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MainApp extends Application {

    public static Context CONTEXT;
    public static PrefUtil PREF_UTIL;
    public static ImageLoader IMAGE_LOADER;
    public static String id;
    /**
     * Set from the organization picked on the home screen; isAdmin treats 1 and 2 as admin.
     */
    public static int hasRight = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        CONTEXT = this;

        PREF_UTIL = PrefUtil.make(this);

        String access_token = PREF_UTIL.getString(Constant.ACCESS_TOKEN);
        if (StringUtil.isNotBlank(access_token)) {
            // Restores a saved login into the client, so requests made right after start carry the
            // token.
            Client.getInstance().setAccessToken(access_token);
        }

        // Memory cache is limited to 2 MB (2 * 1024 * 1024 bytes), and the disk cache to 20 MB and
        // 50 files.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .diskCacheSize(20 * 1024 * 1024)
                .diskCacheFileCount(50)
                .build();
        IMAGE_LOADER = ImageLoader.getInstance();
        IMAGE_LOADER.init(config);
    }


    public static void showToastMsg(final int resId) {
        // Moves to the main thread before showing the toast, so background threads can call this;
        // it uses the application context, so no activity is needed.
        Observable.just(resId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer result) {
                Toast.makeText(CONTEXT, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastMsg(final String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String result) {
                Toast.makeText(CONTEXT, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static boolean isAdmin() {
        return hasRight == 1 || hasRight == 2;
    }
}
