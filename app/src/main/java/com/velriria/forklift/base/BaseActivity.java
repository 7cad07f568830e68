/*
 * Base for screens: a subclass gives the layout id and fills initView and initData, which onCreate
 * calls in that order once the content view is set. Every activity is registered with
 * AppActivityManager from onCreate until onDestroy.
 */
package com.velriria.forklift.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.velriria.forklift.utils.AppActivityManager;

/** Sets the content view, then initView and initData; offers a progress HUD. */
public abstract class BaseActivity extends AppCompatActivity {
    public KProgressHUD vHUD;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityManager.getInstance().addActivity(this);
        setContentView(getContentViewId());
        // Made before initView, so subclasses can use vHUD from their first setup step.
        vHUD = KProgressHUD.create(this, KProgressHUD.Style.SPIN_INDETERMINATE);
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        AppActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();
}
