/*
 * Shows a web page in a WebView, taking the address from the intent extra "url" and loading a
 * fixed page instead when that extra is unusable. The back icon finishes the activity.
 */
package com.velriria.forklift.module.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.velriria.forklift.R;
import com.velriria.forklift.base.BaseActivity;
import com.velriria.forklift.utils.StringUtils;

public class WebViewActivity extends BaseActivity {

    WebView webView;
    ImageView ivBack;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.webview);
        ivBack = findViewById(R.id.iv_back);
        String url = getIntent().getStringExtra("url");
        // Any url that StringUtils.isEmpty rejects loads the fixed page.
        if (StringUtils.isEmpty(url)) {
            webView.loadUrl("https://app.example/xieyiapp.html");
        } else {
            webView.loadUrl(url);
        }
        ivBack.setOnClickListener(v -> {
            finish();
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview;
    }
}
