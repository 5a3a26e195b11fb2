/*
 * Shows a fixed title and loads the bundled license.html asset into the WebView. setContentView
 * runs before ButterKnife.bind so that both bound views exist.
 */
package com.teldavo.cymerchant.views;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.base.BaseActivity;

public class LicTextActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate() {
        setContentView(R.layout.lic_text_layout);
        ButterKnife.bind(this);
        title.setText("享车么服务使用协议和隐私政策");
        webview.loadUrl("file:///android_asset/license.html");
    }
}
