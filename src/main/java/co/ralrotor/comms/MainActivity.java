package co.ralrotor.comms;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

/**
 * Capacitor host activity; without the registration below, native-push.js is never injected into
 * the WebView.
 */
public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must register before super.onCreate(), which sets up the bridge.
        registerPlugin(CommsBridgePlugin.class);
        super.onCreate(savedInstanceState);
    }
}
