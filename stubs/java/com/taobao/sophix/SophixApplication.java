// Stand-in for Sophix's SophixApplication: creates the Application named by @SophixEntry on a nested class,
// attaches the base context to it and forwards onCreate, so the real Application starts as on a device.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;

public class SophixApplication extends Application {
    private Application real;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (Class<?> c : getClass().getDeclaredClasses()) {
            SophixEntry entry = c.getAnnotation(SophixEntry.class);
            if (entry == null) continue;
            try {
                real = entry.value().newInstance();
                Method attach;
                try {
                    attach = Application.class.getDeclaredMethod("attach", Context.class);
                } catch (NoSuchMethodException e) {
                    attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                }
                attach.setAccessible(true);
                attach.invoke(real, base);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot start " + entry.value(), e);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (real != null) real.onCreate();
    }
}
