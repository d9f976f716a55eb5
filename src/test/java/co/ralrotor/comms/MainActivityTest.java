/*
 * Checks that the page the activity's bridge serves for its app root carries the native push flag:
 * the test registers a WebView package, launches the activity, then has the bridge's local server
 * intercept a request for the root and reads the returned body.
 */
package co.ralrotor.comms;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.ServiceWorkerController;
import android.webkit.WebResourceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric has no WebView provider: its package and service worker controller are stood in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowServiceWorkerController.class)
public class MainActivityTest {

    @Implements(ServiceWorkerController.class)
    public static class ShadowServiceWorkerController {
        @Implementation
        public static ServiceWorkerController getInstance() {
            // Each call returns a new Mockito mock, so any settings the activity applies to the
            // controller are accepted and ignored.
            return mock(ServiceWorkerController.class);
        }
    }

    @Test
    public void startPageCarriesNativePush() throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        // setupActivity runs the activity's creation lifecycle, so the bridge exists before it is
        // queried.
        var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();

        WebResourceRequest request = mock(WebResourceRequest.class);
        // The trailing slash makes this a request for the root of the app URL.
        when(request.getUrl()).thenReturn(Uri.parse(bridge.getAppUrl() + "/"));
        String page = new String(bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes());
        // This is a plain substring check, so any change in spacing or wording of that line fails
        // the test.
        assertTrue(page.contains("window.nativePush = true;"));
    }
}
