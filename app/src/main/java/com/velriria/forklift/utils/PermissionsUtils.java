/*
 * Shared singleton that requests only the permissions not yet granted and passes the outcome to
 * one stored callback. The activity must forward its onRequestPermissionsResult here. A new
 * request replaces any callback still waiting.
 */
package com.velriria.forklift.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission request with one pending result callback. */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 1100;
    private static final PermissionsUtils INSTANCE = new PermissionsUtils();
    private IPermissionsResult result;

    public static PermissionsUtils getInstance() {
        return INSTANCE;
    }

    public void checkPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions)
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        if (missing.isEmpty()) {
            // When everything is already granted, the callback runs at once and no dialog is
            // shown.
            result.passPermissons();
        } else {
            this.result = result;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or with no callback waiting, are ignored.
        if (requestCode != REQUEST_CODE || result == null) return;
        IPermissionsResult r = result;
        // The callback is cleared before it runs, so a repeated result cannot reach it twice.
        result = null;
        for (int g : grantResults) {
            if (g != PackageManager.PERMISSION_GRANTED) {
                // A single denial among the results is enough to report refusal.
                r.forbitPermissons();
                return;
            }
        }
        r.passPermissons();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
