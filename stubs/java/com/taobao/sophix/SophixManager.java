// Stand-in for Sophix's SophixManager: keeps the hot-fix settings; there is no patch service here, so nothing
// is loaded and the status listener is never called.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();
    private Application context;
    private String appVersion, idSecret, appSecret, rsaSecret;
    private boolean enableDebug, enableFullLog, initialized;
    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) { this.context = context; return this; }
    public SophixManager setAppVersion(String appVersion) { this.appVersion = appVersion; return this; }
    public SophixManager setEnableDebug(boolean enableDebug) { this.enableDebug = enableDebug; return this; }
    public SophixManager setEnableFullLog() { enableFullLog = true; return this; }
    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) { this.listener = listener; return this; }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public void initialize() {
        initialized = true;
    }
}
