/*
 * Drives the app shell through Robolectric against a ForkliftServer started before each test: the
 * launcher activity and its agreement dialog, the main screen's bottom navigation and drawer, the
 * update dialog and the Back-key exit. Every activity is started through StartExample.launch,
 * which also runs the main looper so that network replies land before assertions read the screen.
 * acceptedMain stores the agreement flag first, so the splash skips its dialog and its next
 * started intent is the main screen; only s1 walks the dialog itself. Dialogs are found through
 * ShadowDialog.getLatestDialog, so each check reads whichever dialog was shown last.
 */
package com.velriria.forklift;

import static com.velriria.forklift.StartExample.launch;
import static com.velriria.forklift.StartExample.settle;
import static com.velriria.forklift.StartExample.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velriria.forklift.module.buy.activity.MainActivity;
import com.velriria.forklift.module.buy.activity.WebViewActivity;
import com.velriria.forklift.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import forklift.server.ForkliftServer;

/** Jobs S1-S4: start and agreement, update check, drawer, double Back. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /**
     * Application context used both for the launcher intent and for SPUtils, so a flag written
     * through it is the one the splash reads.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, so the app's first requests already have a server
        // to answer them.
        ForkliftServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private Activity splash() throws Exception {
        // The launcher intent comes from the package manager, so the manifest decides which
        // activity acts as the splash.
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Only touchable views are searched, and the text must match in full. On no match it fails
     * with every visible text under root, so the message shows what the window did contain.
     */
    private static void click(View root, String text) {
        for (View v : root.getTouchables())
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    /**
     * The flag is written before the splash starts, so the splash forwards at once; the cast fails
     * if that forwarded intent is not MainActivity.
     */
    private MainActivity acceptedMain() throws Exception {
        SPUtils.putBoolean(app, "agreement", true);
        return (MainActivity) launch(shadowOf(splash()).getNextStartedActivity());
    }

    @Test
    public void s1AgreementThenMainWithLoginGate() throws Exception {
        Activity refused = splash();
        // Refusing the agreement must finish the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_refuse).performClick();
        assertTrue(refused.isFinishing());

        Activity splash = splash();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.btn_agreement).performClick();
        // With the box unchecked the button starts nothing; only after checking does it store the
        // flag and start the main screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ((CheckBox) agreement.findViewById(R.id.cb_agree)).setChecked(true);
        agreement.findViewById(R.id.btn_agreement).performClick();
        assertTrue(SPUtils.getBoolean(app, "agreement"));
        MainActivity main = (MainActivity) launch(shadowOf(splash).getNextStartedActivity());

        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        assertEquals(4, nav.getMenu().size());
        // Without a logged-in user, choosing the messages tab leaves the main tab selected and
        // opens the login prompt dialog instead.
        nav.setSelectedItemId(R.id.navigation_messages);
        assertEquals(R.id.navigation_main, nav.getSelectedItemId());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录提示"));

        // With the flag now stored, a second splash finishes at once and forwards to MainActivity.
        Activity again = splash();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void s2UpdateOfferedAndDownloaded() throws Exception {
        acceptedMain();
        // The update offer must be the last dialog shown once the main screen has settled.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("发现新版本"));
        click(update.getWindow().getDecorView(), "更新");
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download is queued, and its URI ends in the APK path that the server offers.
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request req = shadowOf(dm).getRequest(0);
        assertTrue(shadowOf(req).getUri().toString().endsWith("/download/forklift-1.1.0.apk"));
    }

    @Test
    public void s3DrawerEntries() throws Exception {
        MainActivity main = acceptedMain();
        // getNextStartedActivity consumes each intent, so every check sees only the intent its own
        // click started.
        main.findViewById(R.id.tv_privacy).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_customer).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.main_menu_settings).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录提示"));
    }

    @Test
    public void s4DoubleBackExits() throws Exception {
        MainActivity main = acceptedMain();
        // The new-listing poll keeps one timer thread however often it is restarted.
        java.util.function.LongSupplier timers = () -> Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
        long before = timers.getAsLong();
        main.refreshNewCarInfoNum();
        main.refreshNewCarInfoNum();
        settle(500);
        assertEquals(before, timers.getAsLong());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back only shows the press-again toast and keeps the activity; a second Back
        // then finishes it once settle has run the posted work.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        settle(100);
        assertTrue(main.isFinishing());
    }
}
