/*
 * Robolectric tests that start MainActivity, take the registered HybridApp bridge from the WebView
 * shadow and call its methods directly. They check the javascript: URL each method loads back and
 * the toast it shows. answer() runs pending main-looper work before reading the last loaded URL.
 * start() builds a fresh activity for each test.
 */
package com.example.seeart.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private WebView webView;
    private Hybrid_Bridge bridge;

    @Before
    public void start() {
        webView = Robolectric.buildActivity(MainActivity.class).setup().get().mWebView;
        // A failed lookup here yields null, which means the name registered in MainActivity no
        // longer matches.
        bridge = (Hybrid_Bridge) shadowOf(webView).getJavascriptInterface("HybridApp");
    }

    private String answer() {
        // Runs queued main-looper tasks, so a reply posted there is loaded before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void loadsPageWithJavaScript() {
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void onReadyEscapesMessage() {
        // The input a'b\c, newline, d must come back with the quote, backslash and newline
        // escaped, so the text stays inside the single-quoted JS literal.
        bridge.onReady("a'b\\c\nd");
        assertEquals("javascript:callback_onReady('a\\'b\\\\c\\nd')", answer());
        assertEquals("onReady()", ShadowToast.getTextOfLatestToast());
        // A null message is passed on as the text null.
        bridge.onReady(null);
        assertEquals("javascript:callback_onReady('null')", answer());
    }

    @Test
    public void onAddAnswersOk() {
        bridge.onAdd();
        assertEquals("javascript:app_onAdd('ok')", answer());
        assertEquals("onAdd()", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onDeviceInfoEscapesBuild() {
        // Puts a quote and a backslash into Build.DISPLAY to check escaping of device fields,
        // while the other fields keep their defaults.
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "it's a\\b");
        bridge.onDeviceInfo();
        String info = "BOARD: " + Build.BOARD + ",BRAND: " + Build.BRAND + ",DEVICE: " + Build.DEVICE;
        assertEquals("javascript:callback_DeviceInfo('" + info + ",DISPLAY: it\\'s a\\\\b')", answer());
        // The toast shows the unescaped text, while the URL carries the escaped form.
        assertEquals(info + ",DISPLAY: it's a\\b", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void get_uuidKeepsOneId() {
        bridge.get_uuid();
        String first = answer();
        // 36 hex or dash characters is the length of a UUID.toString() value.
        assertTrue(first, first.matches("javascript:callback_result\\('[0-9a-f-]{36}'\\)"));
        bridge.get_uuid();
        // The second call must return the same id, since the stored value is reused.
        assertEquals(first, answer());
        assertEquals("get_uuid()", ShadowToast.getTextOfLatestToast());
    }
}
