package co.ralrotor.comms;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * CommsBridge: a Capacitor plugin whose only job on load is to inject
 * native-push.js into the WebView before the page loads.
 */
@CapacitorPlugin(name = "CommsBridge")
public class CommsBridgePlugin extends Plugin {

    @Override
    public void load() {
        // This string must match the script's file name; renaming native-push.js means updating it
        // here.
        bridge.injectScriptBeforeLoad("native-push.js");
    }
}
