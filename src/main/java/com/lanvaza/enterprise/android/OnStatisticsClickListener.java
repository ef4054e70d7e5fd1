/*
 * Loads organization statistics from the server and opens a chart screen with them. The
 * constructor uses the tag to pick the request URL, two JavaScript chart calls and a screen title.
 * A click fetches the URL on an IO thread with the stored token. Back on the main thread, it puts
 * the response body into both calls and starts StatisticsActivity. A progress dialog is shown
 * while loading when the context is a BaseView.
 */
package com.lanvaza.enterprise.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.lanvaza.enterprise.android.activity.StatisticsActivity;
import com.lanvaza.enterprise.android.client.ApiConfig;
import com.lanvaza.enterprise.android.view.BaseView;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OnStatisticsClickListener implements View.OnClickListener {

    public static final int TAG_MEMBER = 0;
    public static final int TAG_TEAM = 1;
    public static final int TAG_PROJECT = 2;

    /**
     * Template with two slots, the organization id and a query suffix; the constructor replaces it
     * with the formatted URL.
     */
    private String URL = ApiConfig.BASE_URL + "/organizations/%s/statistic%s";
    /**
     * Chart script templates whose single %s later receives the response body; they stay empty
     * unless the tag is one of the three kinds.
     */
    private String JS1 = "";
    private String JS2 = "";
    private String title = "";
    private Context context;
    private int tag;
    private String id;

    public OnStatisticsClickListener(Context context, int tag, String id) {
        this.context = context;
        this.tag = tag;
        this.id = id;
        // The pixel width of the default display is written into each script's chart options as
        // width.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // For example, TAG_TEAM with id 42 gives BASE_URL +
        // "/organizations/42/statistic?base=team", and a 1080-pixel screen puts width: '1080' into
        // both scripts. An unknown tag leaves the URL unformatted and the scripts empty.
        switch (tag) {
            case TAG_MEMBER:
                URL = String.format(URL, id, "");
                JS1 = "javascript:window.lanvazaCharts({lang: 'en', isMobile: true, width: '" + width + "' }, function (charts) {charts.orgMembersEfficiency(%s);})";
                JS2 = "javascript:window.lanvazaCharts({lang: 'en', isMobile: true, width: '" + width + "' }, function (charts) {charts.orgMembersTasks(%s);})";
                title = context.getString(R.string.title_member);
                break;
            case TAG_TEAM:
                URL = String.format(URL, id, "?base=team");
                JS1 = "javascript:window.lanvazaCharts({lang: 'en', isMobile: true, width: '" + width + "' }, function (charts) {charts.orgTeamMembers(%s);})";
                JS2 = "javascript:window.lanvazaCharts({lang: 'en', isMobile: true, width: '" + width + "' }, function (charts) {charts.orgTeamProjects(%s);})";
                title = context.getString(R.string.title_team);
                break;
            case TAG_PROJECT:
                URL = String.format(URL, id, "?base=project");
                JS1 = "javascript:window.lanvazaCharts({lang: 'en', isMobile: true, width: '" + width + "' }, function (charts) {charts.orgProjectsMembers(%s);})";
                JS2 = "javascript:window.lanvazaCharts({lang: 'en', isMobile: true, width: '" + width + "' }, function (charts) {charts.orgProjectsTasks(%s);})";
                title = context.getString(R.string.title_project);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only a BaseView context can show the dialog; with any other context, loading shows no
        // progress.
        if (context instanceof BaseView) {
            ((BaseView) context).showProgressDialog(R.string.wait);
        }
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // On a network error the empty string is emitted, and the click shows the
                // connection error instead of opening the screen.
                String result = "";
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpGet httpget = new HttpGet(URL);
                    // The token is read from preferences at click time, so a token saved after
                    // this listener was built is still sent, with an OAuth2 prefix.
                    httpget.setHeader("Authorization", "OAuth2 " + MainApp.PREF_UTIL.getString(Constant.ACCESS_TOKEN));
                    HttpResponse response = httpClient.execute(httpget);
                    result = EntityUtils.toString(response.getEntity(), "utf-8");
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(result);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
            @Override
            public void call(String result) {
                // The dialog is dismissed before either outcome, so it does not stay up after an
                // error.
                if (context instanceof BaseView) {
                    ((BaseView) context).dismissProgressDialog();
                }
                // A server reply with an empty body is handled the same as a network failure.
                if (result.isEmpty()) {
                    MainApp.showToastMsg(R.string.internet_connection_error);
                    return;
                }
                // keep the templates intact so later clicks get fresh data
                String js1 = String.format(JS1, result);
                String js2 = String.format(JS2, result);
                Intent intent = new Intent(context, StatisticsActivity.class);
                intent.putExtra("js1", js1);
                intent.putExtra("js2", js2);
                intent.putExtra("title", title);
                // The tag and organization id go with the intent, along with the finished scripts
                // and the title.
                intent.putExtra(StatisticsActivity.STATISTICS_TYPE, tag);
                intent.putExtra("orgId", id);
                context.startActivity(intent);
            }
        });
    }
}
