// Stand-in for JPush's JPluginPlatformInterface: the vendor-push (HMS) hook that follows the activity's start and
// stop; with no vendor push service here it only keeps the context.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

public class JPluginPlatformInterface {
    private final Context context;

    public JPluginPlatformInterface(Context context) {
        this.context = context;
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
