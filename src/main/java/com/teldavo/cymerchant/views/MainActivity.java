/*
 * Hosts the main tab screen. onCreate picks which fragment tabs to add from the logged-in role and
 * store type, and styles them. On each tab change, the other fragments are hidden and the chosen
 * one is shown. onCreate also starts location and push services, registers receivers for the
 * logout and quit broadcasts, and asks the server for the current app version, which can lead to
 * an optional or a forced upgrade dialog. onDestroy undoes the receiver registrations and the push
 * start made in onCreate, so the two methods must stay paired.
 */
package com.teldavo.cymerchant.views;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.view.ContextThemeWrapper;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.android.pushservice.PushManager;
import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.bean.CheckUpdateBean;
import com.teldavo.cymerchant.fragment.Bench;
import com.teldavo.cymerchant.fragment.Issue;
import com.teldavo.cymerchant.fragment.ManagerFragment;
import com.teldavo.cymerchant.fragment.Stats;
import com.teldavo.cymerchant.network.JsonController;
import com.teldavo.cymerchant.network.JsonControllerID;
import com.teldavo.cymerchant.network.MyBaseJsonHttpResponseHandler;
import com.teldavo.cymerchant.receiver.Utils;
import com.teldavo.cymerchant.util.LocHelper;
import com.teldavo.cymerchant.util.LoginHelper;
import com.google.gson.JsonObject;

import cz.msebera.android.httpclient.Header;

public class MainActivity extends FragmentActivity {
    @Bind(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    /**
     * While registered, handles the logout broadcast by opening the login screen and then closing
     * this activity. The action check repeats what the filter registered in onCreate already
     * limits.
     */
    BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.teldavo.cymerchant.base.ACTION_LOGOUT")) {
                Intent reLogin = new Intent(context, LoginActivity.class);
                startActivity(reLogin);
                finish();
            }
        }
    };
    /**
     * Closes this activity on the quit broadcast, including the one this activity sends itself
     * from the forced-upgrade dialog.
     */
    BroadcastReceiver quitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.teldavo.cymerchant.base.ACTION_QUIT")) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        LocHelper.startLoc(this);

        // setup must run before any addTab call. Each tab's fragment is placed in the
        // realtabcontent container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Role and store type are read from stored login data as numeric strings and together
        // choose the tab set below.
        int role = Integer.parseInt(LoginHelper.getRole());
        int carStoreType = Integer.parseInt(LoginHelper.getStoreType());

        String[][] funcs = new String[][]{
                {"bench", "manager", "stats"},
                {"bench", "manager", "issue", "stats"},
                {"bench", "manager", "stats"},
                {"bench", "manager", "issue", "stats"},
                {"bench", "manager"},
                {"bench", "manager", "issue"},
        };
        String[] func = new String[]{"bench", "manager", "issue", "stats"};
        // all four tabs stay when no branch matches. Traced: role 0 or 1 with store type 0 gives
        // bench, manager and stats. Role 2 with type 0 gives bench and manager. Role 2 with type 1
        // gives bench, manager and issue. Any other pair, such as role 1 with type 1, keeps all
        // four.
        if ((role == 0 && carStoreType == 0)
                || (role == 1 && carStoreType == 0)) {
            func = funcs[0];
        } else if (role == 2 && carStoreType == 0) {
            func = funcs[4];
        } else if (role == 2 && carStoreType == 1) {
            func = funcs[5];
        }
        // Each tab's tag is the same string as its name, and the tab-change listener below finds
        // fragments by these tags, so the two must agree. Tabs appear in the order of the chosen
        // array.
        for (String f : func)
            switch (f) {
                case "bench":
                    mTabHost.addTab(mTabHost.newTabSpec("bench").setIndicator("工作台", getResources().getDrawable(R.drawable.bench_selector)),
                            Bench.class, null);
                    break;
                case "manager":
                    mTabHost.addTab(mTabHost.newTabSpec("manager").setIndicator("经济模式", getResources().getDrawable(R.drawable.vehicle_selector)),
                            ManagerFragment.class, null);
                    break;
                case "issue":
                    mTabHost.addTab(mTabHost.newTabSpec("issue").setIndicator("上传车辆", getResources().getDrawable(R.drawable.issue_selector)),
                            Issue.class, null);
                    break;
                case "stats":
                    mTabHost.addTab(mTabHost.newTabSpec("stats").setIndicator("店家统计", getResources().getDrawable(R.drawable.stats_selector)),
                            Stats.class, null);
                    break;
                default:
                    break;
            }
        // Runs after every tab has been added, so each indicator gets a white background and black
        // title text.
        for (int i = 0; i < mTabHost.getTabWidget().getTabCount(); i++) {
            mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.WHITE);
            ((TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(Color.BLACK);//设置字体颜色
        }
        // For the selected tag, hides each other tab fragment that exists and shows the selected
        // one, all in one transaction. Fragments not yet created come back null and are skipped.
        // If the selected fragment itself is not found, nothing is hidden or shown, and an empty
        // transaction is committed.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                Bench bench = (Bench) getSupportFragmentManager().findFragmentByTag("bench");
                ManagerFragment manager = (ManagerFragment) getSupportFragmentManager().findFragmentByTag("manager");
                Issue issue = (Issue) getSupportFragmentManager().findFragmentByTag("issue");
                Stats stats = (Stats) getSupportFragmentManager().findFragmentByTag("stats");
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (tabId.equals("bench")) {
                    if (bench != null) {
                        if (manager != null)
                            ft.hide(manager);
                        if (issue != null)
                            ft.hide(issue);
                        if (stats != null)
                            ft.hide(stats);
                        ft.show(bench);
                    }
                } else if (tabId.equals("manager")) {
                    if (manager != null) {
                        if (bench != null)
                            ft.hide(bench);
                        if (issue != null)
                            ft.hide(issue);
                        if (stats != null)
                            ft.hide(stats);
                        ft.show(manager);
                    }
                } else if (tabId.equals("issue")) {
                    if (issue != null) {
                        if (bench != null)
                            ft.hide(bench);
                        if (manager != null)
                            ft.hide(manager);
                        if (stats != null)
                            ft.hide(stats);
                        ft.show(issue);
                    }
                } else if (tabId.equals("stats")) {
                    if (stats != null) {
                        if (bench != null)
                            ft.hide(bench);
                        if (issue != null)
                            ft.hide(issue);
                        if (manager != null)
                            ft.hide(manager);
                        ft.show(stats);
                    }
                }
                ft.commit();
            }
        });

        // Both receivers are registered here and unregistered in onDestroy. Unregistering a
        // receiver that was never registered throws, so these calls must stay matched.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teldavo.cymerchant.base.ACTION_LOGOUT");
        registerReceiver(logoutReceiver, filter);
        // Push work starts with the value Utils.getMetaValue returns for "api_key". onDestroy
        // stops it with PushManager.stopWork.
        PushManager.startWork(getApplicationContext(), 0, Utils.getMetaValue(this, "api_key"));
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.teldavo.cymerchant.base.ACTION_QUIT");
        registerReceiver(quitReceiver, filter1);
        // The version check is asynchronous and starts last, after the tabs and receivers are
        // ready; its dialogs appear when the response arrives.
        checkVersion();
    }

    /**
     * Posts an empty JSON object to the check-update endpoint. On status "0", it compares the
     * server's Android version with the installed versionName. The outcome is one of three: no
     * dialog, an optional-upgrade dialog, or a forced-upgrade dialog.
     */
    private void checkVersion() {
        JsonObject jo = new JsonObject();
        new JsonController(this, JsonControllerID.ID_CHECKUPDATE, jo.toString(), new MyBaseJsonHttpResponseHandler<CheckUpdateBean>(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final CheckUpdateBean response) {
                if (response.status.equals("0")) {
                    PackageManager pm = getPackageManager();
                    // 从pm中得到package相关的所有消息, 写到pi中
                    PackageInfo pi = null;
                    try {
                        // Flags 0 asks for basic package info only, which already includes
                        // versionName.
                        pi = pm.getPackageInfo(getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    String version = pi.versionName;
                    // Equal versions show no dialog. Otherwise the first two dot-separated parts
                    // are compared; a string with fewer than two dots is compared whole. Example:
                    // server "2.3.5" and installed "2.3.1" both give "2.3", which offers an
                    // optional upgrade. Installed "2.2.9" gives "2.2", which forces the upgrade.
                    if (!version.equals(response.data.appAndroidVersion)) {
                        int index = response.data.appAndroidVersion.indexOf(".");
                        index = response.data.appAndroidVersion.indexOf(".", index + 1);
                        String levelVersion = index < 0 ? response.data.appAndroidVersion : response.data.appAndroidVersion.substring(0, index);
                        index = version.indexOf(".", version.indexOf(".") + 1);
                        String currentLevelVersion = index < 0 ? version : version.substring(0, index);
                        if (currentLevelVersion.equals(levelVersion)) {
                            // Optional upgrade: cancel only closes the dialog. Upgrade opens the
                            // download address through an ACTION_VIEW intent and leaves this
                            // activity running.
                            new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.this, android.R.style.Theme_Holo_Light))
                                    .setTitle("可选升级").setMessage(response.data.androidUpdateMemo)
                                    .setNegativeButton("取消", null).setPositiveButton("升级", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String url = updateUrl(response.data.appAndroidUrl);
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(i);
                                }
                            }).create().show();
                        } else {
                            // Forced upgrade: both buttons broadcast the quit action and finish
                            // this activity. The upgrade button first opens the download address.
                            new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.this, android.R.style.Theme_Holo_Light))
                                    .setTitle("强制升级").setMessage(response.data.androidUpdateMemo)
                                    .setNegativeButton("退出程序", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setAction("com.teldavo.cymerchant.base.ACTION_QUIT");
                                            // The broadcast reaches quitReceiver and any other
                                            // receiver registered for the quit action, so those
                                            // screens close too.
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    }).setPositiveButton("退出并升级", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String url = updateUrl(response.data.appAndroidUrl);
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(i);

                                    Intent intent = new Intent();
                                    intent.setAction("com.teldavo.cymerchant.base.ACTION_QUIT");
                                    sendBroadcast(intent);
                                    finish();
                                }
                            }).create().show();
                        }
                    }
                }
            }
        });
    }

    private static String updateUrl(String url) {
        if (url.startsWith("https://") || url.startsWith("http://")) {
            return url;
        }
        return "https://" + url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregisters both receivers and stops push work before the superclass teardown, mirroring
        // what onCreate started.
        unregisterReceiver(logoutReceiver);
        unregisterReceiver(quitReceiver);
        PushManager.stopWork(this);
        super.onDestroy();
    }
}
