/*
 * Lets JavaScript in a WebView call into the app, with each callable method logging, showing a
 * toast, and then answering the page by loading a javascript: URL that runs a named page function.
 * The activity supplies the context for toasts, and a handler tied to the main looper carries each
 * reply to the WebView. escapeJs lets Java strings sit inside single-quoted JavaScript literals.
 */
package com.example.seeart.visit;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Hybrid 브릿지 클래스
 */
public class Hybrid_Bridge  {
    @NonNull
    MainActivity intro;
    @NonNull WebView mWebView;
    /**
     * Created once in the constructor and shared by every bridge method, so each loadUrl call runs
     * on the main thread rather than the thread that delivered the JavaScript call.
     */
    @NonNull private final Handler mainThreadHandler;
    public Hybrid_Bridge(@NonNull MainActivity intro, @NonNull WebView mWebView) {
        Log.d("_test", "Hybrid_Bridge(생성자1)");
        this.intro = intro;
        this.mWebView = mWebView;
        this.mainThreadHandler = new Handler(Looper.getMainLooper());

    }

    //JS 문자열 리터럴('...') 안에 넣을 수 있도록 특수문자를 이스케이프한다.
    private static String escapeJs(String value) {
        // A null value becomes the text null, and callers wrap it in quotes, so onReady(null)
        // sends callback_onReady('null'), a string rather than a JavaScript null.
        if (value == null) return "null";
        // Backslashes are doubled first so the escapes added later are not doubled again; for
        // example, it's becomes it\'s, and a line break becomes \n.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    //JS에서 접근하기 위해서는 @JavascriptInterface를 붙여야 한다.
    @JavascriptInterface
    public void onReady(final String msg){
        Log.d("_test","Hybrid_Bridge::onReady()");
        Toast.makeText(this.intro.getBaseContext(), "onReady()", Toast.LENGTH_SHORT).show();

        //작업스레드의 콜백에서 바로 접근하여 사용할수 없어서 핸들러를 이용한다.
        this.mainThreadHandler.post(new Runnable() {
            // msg is final so this runnable can still read it after onReady has returned.
            @Override public void run() {
                //javascript:callback_onReady(msg) 을 호출한다.
                mWebView.loadUrl("javascript:callback_onReady('"+escapeJs(msg)+"')");
            }
        });
    }
    @JavascriptInterface
    public void onAdd(){
        Log.d("_test","Hybrid_Bridge::onAdd()");
        Toast.makeText(this.intro.getBaseContext(), "onAdd()", Toast.LENGTH_SHORT).show();
        this.mainThreadHandler.post(new Runnable() {
            @Override public void run() {
                // Always replies with the fixed argument 'ok', no matter what happened before.
                mWebView.loadUrl("javascript:app_onAdd('ok')");
            }
        });

    }
    @JavascriptInterface
    public void onDeviceInfo(){
        Log.d("_test","Hybrid_Bridge::onDeviceInfo()");
        Toast.makeText(this.intro.getBaseContext(), "onDeviceInfo()", Toast.LENGTH_SHORT).show();

        // CPU_ABI is logged here but left out of the string sent to the page.
        Log.d("_test","BOARD: " + Build.BOARD);
        Log.d("_test","BRAND: "+Build.BRAND);
        Log.d("_test","CPU_ABI: "+Build.CPU_ABI);
        Log.d("_test","DEVICE: "+Build.DEVICE);
        Log.d("_test","DISPLAY: "+Build.DISPLAY);

        // Joined as "BOARD: x,BRAND: y,DEVICE: z,DISPLAY: w" and inserted into the JS call through
        // escapeJs.
        final String deviceInfo = "BOARD: " + Build.BOARD+
                ",BRAND: "+Build.BRAND+
                ",DEVICE: "+Build.DEVICE+
                ",DISPLAY: "+Build.DISPLAY;
        Toast.makeText(this.intro.getBaseContext(), deviceInfo, Toast.LENGTH_LONG).show();
        this.mainThreadHandler.post(new Runnable() {
            @Override public void run() {
                mWebView.loadUrl("javascript:callback_DeviceInfo('"+escapeJs(deviceInfo)+"')");
            }
        });

    }
    @JavascriptInterface
    public void get_uuid(){
        Log.d("_test","Hybrid_Bridge::get_uuid()");
        Toast.makeText(this.intro.getBaseContext(), "get_uuid()", Toast.LENGTH_SHORT).show();
        this.mainThreadHandler.post(new Runnable() {
            @Override public void run() {
                // Asks the manager singleton for the id, using the WebView's context, when the
                // runnable runs on the main thread, and passes the result to callback_result.
                mWebView.loadUrl("javascript:callback_result('"+manager.getInstance().get_uuid(mWebView.getContext())+"')");
            }
        });

    }
}
