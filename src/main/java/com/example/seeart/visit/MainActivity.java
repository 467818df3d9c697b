/*
 * Builds a WebView that loads the bundled index.html page with JavaScript on and exposes a
 * Hybrid_Bridge object to that page under the name HybridApp.
 */
package com.example.seeart.visit;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

/**
 * 웹뷰에 페이지를 띄우고 Hybrid 브릿지를 등록하는 시작 화면
 */
public class MainActivity extends Activity {
    /**
     * Package-private so the test can reach the WebView built in onCreate; it stays null until
     * onCreate runs.
     */
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("_test", "MainActivity::onCreate()");
        mWebView = new WebView(this);
        //JS를 켜고 브릿지를 HybridApp 이름으로 등록한다.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The test looks the bridge up by the HybridApp name, so renaming it breaks both the
        // page's calls and the test.
        mWebView.addJavascriptInterface(new Hybrid_Bridge(this, mWebView), "HybridApp");
        mWebView.loadUrl("file:///android_asset/index.html");
        setContentView(mWebView);
    }
}
