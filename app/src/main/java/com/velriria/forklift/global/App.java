/*
 * Application that holds the signed-in user in static fields: onCreate restores user and userid
 * from the saved "userInfo" JSON, and setUser tells every registered listener whether someone is
 * now logged in. Third-party SDKs start only once the "agreement" flag is saved. setUser leaves
 * userid alone, so callers keep the two in step through setUserid.
 */
package com.velriria.forklift.global;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.github.tamir7.contacts.Contacts;
import com.umeng.commonsdk.UMConfigure;
import com.velriria.forklift.api.bean.UserEntity;
import com.velriria.forklift.utils.SPUtils;
import com.velriria.forklift.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;

/** The real Application (SophixStubApplication hands over to it); holds the signed-in user. */
public class App extends Application {
    private static App instance;
    private static final List<OnLoginStatusChangeListener> listeners = new ArrayList<>();
    public static UserEntity user;
    public static int userid;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        listeners.clear();
        String json = SPUtils.getString(this, "userInfo");
        // No saved string means signed out; otherwise the JSON becomes a UserEntity.
        user = StringUtils.isEmpty(json) ? null : JSON.parseObject(json, UserEntity.class);
        // userid is 0 whenever no user was restored.
        userid = user == null ? 0 : user.userid;
        if (SPUtils.getBoolean(this, "agreement")) initSDK(this);
    }

    public static App getInstance() {
        return instance;
    }

    /** Third-party SDKs start only after the privacy agreement is accepted. */
    public static void initSDK(Context context) {
        Context app = context.getApplicationContext();
        JMessageClient.init(app, true);
        UMConfigure.init(app, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        Contacts.initialize(app);
    }

    public static boolean isLogin() {
        return user != null;
    }

    public static UserEntity getCurrentUser() {
        return user;
    }

    public static void setUser(UserEntity u) {
        user = u;
        // Iterates over a copy, so a listener may add or remove listeners during the call.
        // Listeners are told on every call, even when the login state did not change.
        for (OnLoginStatusChangeListener l : new ArrayList<>(listeners)) l.onLoginStatusChange(isLogin());
    }

    public static int getUserid() {
        return userid;
    }

    public static void setUserid(int id) {
        userid = id;
    }

    /**
     * Boxes userid, or gives null when nobody is logged in; for example, signed out yields null
     * rather than 0.
     */
    public static Integer getuId() {
        return isLogin() ? userid : null;
    }

    /** JMessage user name of an app user id. */
    public static String getChatId(String id) {
        return "chanche@" + id;
    }

    public static void addOnLoginStatusChangeListener(OnLoginStatusChangeListener l) {
        // A listener already present is not added twice, so it is called once per change.
        if (!listeners.contains(l)) listeners.add(l);
    }

    public static void removeOnLoginStatusChangeListener(OnLoginStatusChangeListener l) {
        listeners.remove(l);
    }

    public interface OnLoginStatusChangeListener {
        void onLoginStatusChange(boolean isLogin);
    }
}
