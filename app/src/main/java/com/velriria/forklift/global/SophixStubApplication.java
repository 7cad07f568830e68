/*
 * Application stub that sets up the Sophix hot-patch manager while its base context is being
 * attached, before the real application class named by the nested annotated stub starts.
 * initSophix reads the installed version name, configures the manager with it, full logging and a
 * load-status callback that only logs, and then initializes it.
 */
package com.velriria.forklift.global;

import android.content.Context;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

/**
 * SophixStubApplication
 */
public class SophixStubApplication extends SophixApplication {

    private final String TAG = "SophixStubApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, because getPackageManager and setContext need the
        // base context to be in place.
        initSophix();
    }

    private void initSophix() {
        // Fallback used when the package info lookup throws, so the manager still gets a version
        // string.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                // Debug mode would load patches without checking their signature.
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    // 1: 补丁加载成功；12: 补丁已预加载，需重启生效
                    if (code == 1) {
                        Log.i(TAG, "sophix load patch success!");
                    } else if (code == 12) {
                        Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                    }
                }).initialize();
    }

    /**
     * The annotation names App as the application to start; the empty class exists only to carry
     * it.
     */
    @SophixEntry(App.class)
    static class RealApplicationStub {
    }
}
