/*
 * Robolectric tests that run the login and account screens from start to finish against
 * ForkliftServer and ImService. Each test launches a screen, types into its fields and clicks its
 * buttons, then advances the main looper until a toast, a finishing screen or a started activity
 * shows up. setUp clears App's user and the IM session, so every test begins logged out. The
 * helpers build on each other: launch builds and settles a screen, smsCode reads back the code the
 * server sent, submitPhone fills in and submits the form, and assertLoggedIn checks every place a
 * login is recorded (App, ImService and the SPUtils preferences).
 */
package com.velriria.forklift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.WeChatStandIn;
import com.velriria.forklift.api.bean.UserEntity;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.buy.activity.MainActivity;
import com.velriria.forklift.module.login.BindPhoneNumActivity;
import com.velriria.forklift.module.login.LoginActivity;
import com.velriria.forklift.module.login.LoginByPhoneActivity;
import com.velriria.forklift.module.my.activity.ChangePhoneNumActivity;
import com.velriria.forklift.utils.SPUtils;
import com.velriria.forklift.wxapi.WXEntryActivity;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import forklift.server.ForkliftServer;
import standin.im.ImService;

/** Jobs A1-A5: phone login, WeChat login (new and known account), IM sign-in, change phone, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Counter shared by phone() and the generated WeChat user names, so each value is used once
     * per run. It is seeded from the clock so that repeated runs do not reuse accounts.
     */
    private static int next = (int) (System.nanoTime() % 100000);
    private Context app;

    @Before
    public void setUp() throws Exception {
        ForkliftServer.start();
        app = RuntimeEnvironment.getApplication();
        // Removes the user, user id and IM session left by an earlier test, so a freshly launched
        // login screen starts with no account.
        App.setUser(null);
        App.setUserid(0);
        ImService.logout();
    }

    /**
     * Appends the counter, zero-padded to eight digits, to 139. For example, next = 4217 gives
     * 13900004217 and leaves next at 4218.
     */
    private static String phone() { return "139" + String.format("%08d", next++); }

    /**
     * Advances looper time in 100 ms steps and sleeps 20 ms of real time after each step, so work
     * on other threads can post its results between steps. For example, settle(300) runs the steps
     * at t = 0, 100 and 200: three steps and about 60 ms of real time.
     */
    private static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Explicit intents only: getComponent must name the class, or this throws before anything is
     * built.
     */
    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume. The settle that follows
        // lets the first replies and posted work run.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(300);
        return a;
    }

    /**
     * Polls up to 400 times with a 100 ms settle each, which is about 40 s of looper time. It
     * stops as soon as done is true, and the last assert fails the test if the condition never
     * held.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) settle(100);
        assertTrue(done.getAsBoolean());
    }

    private static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    /** Sends the SMS code to phone from a (phone field phoneId, button sendId) and returns it. */
    private static String smsCode(Activity a, int phoneId, int sendId, String phone) throws Exception {
        type(a, phoneId, phone);
        a.findViewById(sendId).performClick();
        // The server keeps every code it sends. Waiting for the code to appear shows that the send
        // request has finished, and the code is then read back rather than guessed.
        waitFor(() -> ForkliftServer.smsCode(phone) != null);
        return ForkliftServer.smsCode(phone);
    }

    /** Fills phone, code and agreement on the phone login (or bind) screen and submits. */
    private static void submitPhone(LoginByPhoneActivity a, String phone, String code, boolean agree) throws Exception {
        // A null code means a real code is fetched first. Tests pass an explicit code to check the
        // empty-phone, no-agreement and wrong-code cases. The phone field is then typed again with
        // the same value, so both paths leave the form in the same state.
        if (code == null) code = smsCode(a, R.id.bind_phone_num_phone_num, R.id.bind_phone_num_send_verify_code, phone);
        type(a, R.id.bind_phone_num_phone_num, phone);
        type(a, R.id.bind_phone_num_verify_code, code);
        ((CheckBox) a.findViewById(R.id.agreement)).setChecked(agree);
        // The agreement box is set on every call, so the same helper can submit with the agreement
        // refused.
        a.findViewById(R.id.bing_phone_num_submit).performClick();
    }

    /**
     * A successful login finishes the screen, starts MainActivity and shows the toast 登录成功. It
     * must also make the IM session the user's jiguang_name with the user's nickname, and save the
     * mobile number under the phone preference.
     */
    private static void assertLoggedIn(Activity a, String phone) throws Exception {
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        UserEntity u = App.getCurrentUser();
        assertEquals(phone, u.mobile);
        assertEquals(u.jiguang_name, ImService.self());
        assertEquals(u.nickname, ImService.user(u.jiguang_name).nickname);
        assertEquals(u.mobile, SPUtils.getString(a, "phone"));
    }

    /** WeChat login as wechatUser from LoginActivity; returns the LoginActivity after WeChat answered. */
    private LoginActivity wechatLogin(String wechatUser) throws Exception {
        // Sets the WeChat account that the following login comes back as. A name made fresh from
        // the counter is an account the server has not seen.
        WeChatStandIn.user = wechatUser;
        LoginActivity login = (LoginActivity) launch(new Intent(app, LoginActivity.class));
        ((CheckBox) login.findViewById(R.id.agreement)).setChecked(true);
        login.findViewById(R.id.login_go).performClick();
        // Clicking login must start WXEntryActivity. Robolectric only queues started activities,
        // so the intent is taken from the application's queue and launched by hand.
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        // The WXEntryActivity instance is not kept. The result is observed on the LoginActivity,
        // which either starts the bind screen or finishes into MainActivity.
        launch(wx);
        return login;
    }

    /** A new WeChat account bound to a new phone, logged in. */
    private void wechatNewAccount() throws Exception {
        // The phone is drawn before the WeChat name, so both come from the counter in turn. With
        // next = 4217 this gives phone 13900004217 and user wx4218.
        String phone = phone();
        LoginActivity login = wechatLogin("wx" + next++);
        // A new WeChat account has no phone yet, so the login screen starts BindPhoneNumActivity.
        // peek leaves that intent queued for getNextStartedActivity on the next line.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneNumActivity b = (BindPhoneNumActivity) launch(shadowOf(login).getNextStartedActivity());
        submitPhone(b, phone, null, true);
        assertLoggedIn(b, phone);
    }

    @Test
    public void a1PhoneLogin() throws Exception {
        String phone = phone();
        LoginByPhoneActivity a = (LoginByPhoneActivity) launch(new Intent(app, LoginByPhoneActivity.class));
        submitPhone(a, phone, null, true);
        assertLoggedIn(a, phone);
    }

    @Test
    public void a1PhoneLoginErrors() throws Exception {
        LoginByPhoneActivity a = (LoginByPhoneActivity) launch(new Intent(app, LoginByPhoneActivity.class));
        // An empty phone is rejected before any request is sent, so the toast is checked straight
        // away without waiting.
        submitPhone(a, "", "123456", true);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String phone = phone();
        // One real code is fetched and reused, so the agreement and wrong-code checks both run
        // against a code that exists.
        String code = smsCode(a, R.id.bind_phone_num_phone_num, R.id.bind_phone_num_send_verify_code, phone);
        submitPhone(a, phone, code, false);
        assertEquals("请先同意协议！", ShadowToast.getTextOfLatestToast());
        // Uses whichever of 000000 and 111111 differs from the real code, so this submission is
        // always wrong.
        submitPhone(a, phone, code.equals("000000") ? "111111" : "000000", true);
        // The server rejects the code, so the toast arrives later and is polled for. Afterwards
        // nobody is logged in and the screen stays open.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(App.isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void a2WechatLoginNewThenKnownAccount() throws Exception {
        String wechatUser = "wx" + next++, phone = phone();
        LoginActivity login = wechatLogin(wechatUser);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneNumActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen must receive the union id in its id extra, formed as union_ followed by
        // the WeChat user, for example union_wx4218.
        assertEquals("union_" + wechatUser, bind.getStringExtra("id"));
        BindPhoneNumActivity b = (BindPhoneNumActivity) launch(bind);
        submitPhone(b, phone, null, true);
        assertLoggedIn(b, phone);
        // Binding also saves that union id under the unionId preference.
        assertEquals("union_" + wechatUser, SPUtils.getString(app, "unionId"));
        int userid = App.getUserid();

        // Logs out in memory only (the user and IM) while the preferences stay. Logging in again
        // with the same WeChat account must skip the bind screen, finish the LoginActivity itself
        // and restore the same userid.
        App.setUser(null);
        ImService.logout();
        LoginActivity known = wechatLogin(wechatUser);
        assertLoggedIn(known, phone);
        assertEquals(userid, App.getUserid());
    }

    @Test
    public void a3ImSignInFailureKeepsLoginScreen() throws Exception {
        String phone = phone();
        LoginByPhoneActivity a = (LoginByPhoneActivity) launch(new Intent(app, LoginByPhoneActivity.class));
        submitPhone(a, phone, null, true);
        assertLoggedIn(a, phone);
        // Only IM is signed out. The App user stays, so requestUserSig on a new screen works from
        // that user.
        ImService.logout();
        LoginByPhoneActivity again = (LoginByPhoneActivity) launch(new Intent(app, LoginByPhoneActivity.class));
        // An empty jiguang_name makes the IM sign-in fail. The screen must then stay open, start
        // nothing, and leave ImService with no signed-in user.
        App.getCurrentUser().jiguang_name = "";
        again.requestUserSig();
        // A fixed wait is used instead of waitFor, because the expected outcome is that nothing
        // changes.
        settle(1500);
        assertNull(ImService.self());
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void a4ChangePhone() throws Exception {
        // Drawn before wechatNewAccount draws its own phone, so the new number always differs from
        // the bound one.
        String newPhone = phone();
        wechatNewAccount();

        ChangePhoneNumActivity c = (ChangePhoneNumActivity) launch(new Intent(app, ChangePhoneNumActivity.class));
        String code = smsCode(c, R.id.changePhoneNum_phoneNum, R.id.changePhoneNum_sendVerifyCode, newPhone);
        // A wrong code is submitted first. It must be refused before the real code is entered into
        // the same field and submitted.
        type(c, R.id.changePhoneNum_verifyCode, code.equals("000000") ? "111111" : "000000");
        c.findViewById(R.id.changePhoneNum_submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(c, R.id.changePhoneNum_verifyCode, code);
        c.findViewById(R.id.changePhoneNum_submit).performClick();
        // On success the screen finishes and starts an activity with change_phone set to true. The
        // new number must reach the App user and the phone preference, and IM must still be signed
        // in.
        waitFor(c::isFinishing);
        Intent main = shadowOf(c).getNextStartedActivity();
        assertTrue(main.getBooleanExtra("change_phone", false));
        assertEquals(newPhone, App.getCurrentUser().mobile);
        assertEquals(newPhone, SPUtils.getString(app, "phone"));
        assertNotNull(ImService.self());
    }

    @Test
    public void a5SettingsCacheAndLogout() throws Exception {
        wechatNewAccount();
        // By name: SettingsActivity compiles once UploadWxQrCodeActivity (issue 12) exists.
        Intent settings = new Intent().setClassName(app, "com.velriria.forklift.module.my.activity.SettingsActivity");
        // Uses an assumption rather than an assert, so the test is skipped instead of failed when
        // the class cannot be loaded.
        Assume.assumeTrue(exists(settings.getComponent().getClassName()));
        Activity a = launch(settings);
        // The cache size is shown when the screen opens. After clearing, it must read 0.00M and
        // the toast 缓存清除成功 must appear.
        assertFalse(((TextView) a.findViewById(R.id.tv_cache_size)).getText().toString().isEmpty());
        a.findViewById(R.id.settings_clear_cache).performClick();
        assertEquals("0.00M", ((TextView) a.findViewById(R.id.tv_cache_size)).getText().toString());
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_exit).performClick();
        // The logout confirmation is a dialog. Its 确定 button is found by its text among the
        // touchable views of the dialog's window.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (View v : dialog.getTouchables())
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        settle(500);
        // Logout must clear the login, remove userInfo (read back as null), leave unionId as an
        // empty string, sign out of IM and start LoginActivity.
        assertFalse(App.isLogin());
        assertNull(SPUtils.getString(app, "userInfo"));
        assertEquals("", SPUtils.getString(app, "unionId"));
        assertNull(ImService.self());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean exists(String cls) {
        try {
            // A class that cannot be found returns false instead of throwing. A class that loads
            // is also initialized by forName.
            Class.forName(cls);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
