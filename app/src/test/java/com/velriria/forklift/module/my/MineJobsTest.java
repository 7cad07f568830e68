/*
 * Runs the Mine-section jobs as Robolectric tests against ForkliftServer, each with two fresh
 * users logged in by SMS code; the second, me, stays App's current user. Static helpers do the UI
 * plumbing. until polls a condition while advancing the main looper, and settle idles for a fixed
 * time. start builds an activity and settles. click finds a visible TextView by its text and
 * clicks the owner of that click, and dialogClick does the same in the newest showing dialog.
 * Private helpers create data straight through ApiService (upload, addCar, vip) or open the Mine
 * tab (mine, list). The tests mix UI taps with direct API reads to check that the server state
 * changed.
 */
package com.velriria.forklift.module.my;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.tencent.mm.opensdk.openapi.WeChatStandIn;
import com.velriria.forklift.R;
import com.velriria.forklift.api.ApiService;
import com.velriria.forklift.api.RetrofitFactory;
import com.velriria.forklift.api.bean.FollowAndFansBean;
import com.velriria.forklift.api.bean.UserEntity;
import com.velriria.forklift.api.bean.UserInfoBean;
import com.velriria.forklift.api.bean.UserInfoRollpagerBean;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.buy.activity.MainActivity;
import com.velriria.forklift.module.buy.fragment.MyFragment;
import com.velriria.forklift.module.buy.fragment.buy.activity.MapViewActivity;
import com.velriria.forklift.module.my.activity.*;
import com.velriria.forklift.module.my.fragment.FollowAndFansFragment;
import com.velriria.forklift.module.post.activity.SelectAddressActivity;
import com.velriria.forklift.utils.SPUtils;
import com.velriria.forklift.utils.ShareUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import cn.jpush.im.android.api.JMessageClient;
import forklift.server.ForkliftServer;
import standin.im.ImService;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Jobs M1-M9 (Mine) against the backend stand-in, with the member/VIP and real-name rules. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Created in setUp after the server starts, and shared by every helper and test.
     */
    private ApiService api;
    /**
     * other logs in first and me last, so me is App's current user unless a test logs in someone
     * else and switches back.
     */
    private UserEntity me, other;

    @Before
    public void setUp() throws Exception {
        ForkliftServer.start();
        api = RetrofitFactory.getInstance().API();
        // paid is static and would carry over from m8, which sets it to true, so it is cleared
        // before every test.
        WeChatStandIn.paid = false;
        // The prefixes differ, so the two phone numbers can never be equal, even if the nanoTime
        // digits repeat.
        other = login("137" + (System.nanoTime() % 100000000));
        me = login("136" + (System.nanoTime() % 100000000));
    }

    /**
     * Asks for a code, reads it back from the server, logs in, and stores the user on App; calling
     * it again for a known phone replaces App's user with fresh data, which vip and m6 rely on.
     */
    private UserEntity login(String phone) throws Exception {
        api.mobileCode(phone).execute();
        UserEntity u = api.loginByMobile(phone, ForkliftServer.smsCode(phone)).execute().body().getData();
        App.setUser(u);
        App.setUserid(u.userid);
        return u;
    }

    /**
     * Keys sit at even indexes and values at odd ones, so map("userid", 5, "month", 1) gives
     * {userid=5, month=1}; an odd count throws on the last key, and a key that is not a String
     * throws ClassCastException.
     */
    private static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Polls up to 80 rounds, each moving the main looper's clock 100 ms and sleeping 25 ms of real
     * time so network threads can answer: at most 8 s of looper time and about 2 s of wall time.
     * The final assertTrue checks once more, so a condition that only turns true on the last round
     * still passes.
     */
    static void until(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 80 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(c.getAsBoolean());
    }

    /**
     * Waits with no condition: 15 rounds of 100 ms looper time and 80 ms sleep, about 1.2 s of
     * real time. Used where the effect of an action is a dialog, a toast or a started activity
     * rather than a state to poll.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(80);
        }
    }

    /**
     * setup takes the activity through create, start and resume; settle then lets its first
     * requests answer.
     */
    static <T extends Activity> T start(Class<T> c, Intent i) throws Exception {
        T a = Robolectric.buildActivity(c, i).setup().get();
        settle();
        return a;
    }

    static <T extends Activity> T start(Class<T> c) throws Exception { return start(c, new Intent()); }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /** Clicks the view showing text (an adapter row through its AdapterView); false when there is none. */
    static boolean click(View v, String text) {
        // A view that is not visible ends the search in its whole subtree, so hidden copies of a
        // label are never clicked.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            // Walks up from the matching text: the first ancestor with an OnClickListener gets
            // performClick. If the walk reaches a direct child of an AdapterView first, that row
            // is clicked through performItemClick with its position and id.
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) return c.performClick();
                if (c.getParent() instanceof AdapterView) {
                    AdapterView<?> av = (AdapterView<?>) c.getParent();
                    int p = av.getPositionForView(c);
                    return av.performItemClick(c, p, av.getItemIdAtPosition(p));
                }
            }
            // A match that nothing above handles returns false here; the caller's loop then goes
            // on to the next sibling.
            return false;
        }
        // Depth-first in child order; the first successful click stops the search.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Settles first, so that a dialog opened by an async reply is showing. Dialogs are then tried
     * from newest to oldest, and the click happens in the first that is still showing and holds
     * the text. The test fails with the text as its message when none matched, and settles again
     * so the click's effect can run.
     */
    static void dialogClick(String text) throws InterruptedException {
        settle();
        boolean done = false;
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0 && !done; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            done = d.isShowing() && click(d.getWindow().getDecorView(), text);
        }
        assertTrue(text, done);
        settle();
    }

    /**
     * Removes and returns the next started intent; null when nothing was started, so callers that
     * chain getComponent fail there.
     */
    static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    /** Waits until the latest started activity is cls (started from another thread), and takes it. */
    static void awaitStarted(Activity a, String cls) throws InterruptedException {
        // peek leaves the intent queued while polling, and next then removes it, so the second
        // share in m1 has to start WXEntryActivity again.
        until(() -> shadowOf(a).peekNextStartedActivity() != null && cls.equals(shadowOf(a).peekNextStartedActivity().getComponent().getClassName()));
        next(a);
    }

    /** The fans (followMode true) or follows list of a FollowAndFansActivity. */
    static ListView followList(Activity a, boolean followMode) {
        // Picks the attached FollowAndFansFragment whose mode matches and returns its listView;
        // throws AssertionError when no such fragment exists.
        for (Fragment fr : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (fr instanceof FollowAndFansFragment && ((FollowAndFansFragment) fr).getFollowMode() == followMode)
                return fr.getView().findViewById(R.id.listView);
        throw new AssertionError("no list");
    }

    /** Answers the image picker that a tap on view started with a small picture. */
    static void pick(Activity a, View view) throws Exception {
        // The temp file holds three bytes; only its Uri, its name and the image/jpeg mime go back
        // in the picker result.
        File f = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[]{1, 2, 3}); }
        view.performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(Uri.fromFile(f), f.getName(), 0, "", "image/jpeg", 0));
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePickerActivity.EXTRA_IMAGES, picked));
    }

    /**
     * Uploads one byte as a JPEG form part named filename and returns the server's image id, which
     * addCar and the album calls attach.
     */
    private int upload() throws Exception {
        return api.uploadImage(MultipartBody.Part.createFormData("filename", "a.jpg", RequestBody.create(new byte[]{1}, MediaType.get("image/jpeg"))))
                .execute().body().getImageid();
    }

    /**
     * One car listing for me with a freshly uploaded image makes the header count 在售 1 and gives
     * the listings list one row.
     */
    private void addCar() throws Exception {
        api.addCarInfo(map("userid", me.userid, "pinpai", "1", "tonnage", 1, "number", 1, "year", "2020", "price", "5",
                "content", "出售3吨叉车", "address", "上海市黄浦区", "imglist", "" + upload())).execute();
    }

    /** The Mine tab of the main screen. */
    private MyFragment mine() throws Exception {
        // The agreement flag must be stored before MainActivity starts; MyFragment is then found
        // among the fragments after the tab switch has settled.
        SPUtils.putBoolean(App.getInstance(), "agreement", true);
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.navigation_mine);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) return (MyFragment) f;
        throw new AssertionError("no MyFragment");
    }

    private RecyclerView list(MyFragment f) throws Exception {
        // After rows exist, the list is measured and laid out at 1000x4000 by hand so that
        // getChildAt returns bound row views.
        RecyclerView rv = f.rootView.findViewById(R.id.rv_list);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    private void vip() throws Exception {
        // Creates a one-month WeChat order for me, marks its prepay id paid on the server, and
        // logs in again so App holds the new member state.
        ForkliftServer.markPaid(api.weixinPay(map("userid", me.userid, "month", 1, "typeid", 0, "openid", "")).execute().body().getPrepayId());
        login(me.mobile);
    }

    @Test
    public void m1ProfileWithCountsAlbumListsAndShare() throws Exception {
        // other follows me, and me gets one album photo, one car and one want-buy post; these
        // drive the fan, sale and post counts checked below.
        api.followUser(map("userid", other.userid, "subuser", me.userid)).execute();
        api.addUserImgList(me.userid, upload()).execute();
        addCar();
        api.addQiugou(me.userid, "求购2吨叉车").execute();
        MyFragment f = mine();
        View v = f.rootView;
        // A non-null getMUserInfo means the profile request has answered too, so the count reads
        // below see the loaded header.
        until(() -> text(v, R.id.my_fans).equals("粉丝 1") && f.getMUserInfo() != null);
        assertEquals("在售 1", text(v, R.id.my_onSaleNum));
        assertEquals("求购 1", text(v, R.id.my_postNum));
        assertEquals(View.VISIBLE, v.findViewById(R.id.my_introRollpager).getVisibility());
        assertEquals(1, list(f).getAdapter().getItemCount());
        // The 求购 tab swaps the rv_list adapter; its class name shows which tab has loaded.
        click(v, "求购");
        until(() -> ((RecyclerView) v.findViewById(R.id.rv_list)).getAdapter().getClass().getSimpleName().equals("MyWantBuyListAdapter"));
        // 编辑地址: the picked place is saved, shown in the header and opened by 查看地图.
        assertEquals(View.GONE, v.findViewById(R.id.my_go_to_map).getVisibility());
        // The location property and the granted permissions let SelectAddressActivity list places;
        // its submit result is handed back to the fragment by hand with the picker's own code and
        // intent.
        System.setProperty("forklift.location", "31.23,121.47,上海,上海市黄浦区人民广场");
        shadowOf(f.getActivity().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        v.findViewById(R.id.my_edit_address_intro).performClick();
        Intent pickAddress = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        SelectAddressActivity picker = start(SelectAddressActivity.class, pickAddress);
        until(() -> ((ListView) picker.findViewById(R.id.selectAddress_list)).getCount() > 0);
        picker.findViewById(R.id.selectAddress_submit).performClick();
        shadowOf(f.getActivity()).receiveResult(pickAddress, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A non-empty latitude on the server shows the address was saved; the header must then
        // show the same address and reveal my_go_to_map.
        until(() -> api(() -> !api.userInfo(me.userid).execute().body().getLatitude().isEmpty()));
        UserInfoBean u = api.userInfo(me.userid).execute().body();
        until(() -> text(v, R.id.my_address).equals(u.getAddress()) && v.findViewById(R.id.my_go_to_map).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.my_go_to_map).performClick();
        Intent map = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(MapViewActivity.class.getName(), map.getComponent().getClassName());
        // The map intent must carry the saved latitude as lat, within 1e-9.
        assertEquals(Double.parseDouble(u.getLatitude()), map.getDoubleExtra("lat", 0), 1e-9);
        // Both the share button and a direct ShareUtils call must each start WXEntryActivity.
        v.findViewById(R.id.my_share).performClick();
        awaitStarted(f.getActivity(), "com.velriria.forklift.wxapi.WXEntryActivity");
        ShareUtils.INSTANCE.share(f.getActivity(), "叉车", "", null, ApiService.BaseUrl, 1); // no picture: the launcher icon
        awaitStarted(f.getActivity(), "com.velriria.forklift.wxapi.WXEntryActivity");
    }

    @Test
    public void m2ListingsRefreshIsMemberOnlySoldAndEdit() throws Exception {
        addCar();
        MyFragment f = mine();
        View row = list(f).getChildAt(0);
        // As a non-member, 刷新 on a listing opens a prompt whose 开通会员 leads to BuyVipActivity, and
        // 编辑 sends the car as myCarBean. 已售 moves the car to sold, seen in both sold_count and the
        // header.
        row.findViewById(R.id.myCar_manager).performClick();
        dialogClick("刷新");
        dialogClick("开通会员");
        assertEquals(BuyVipActivity.class.getName(), next(f.getActivity()).getComponent().getClassName());
        row.findViewById(R.id.myCar_manager).performClick();
        dialogClick("编辑");
        assertNotNull(next(f.getActivity()).getParcelableExtra("myCarBean"));
        row.findViewById(R.id.myCar_manager).performClick();
        dialogClick("已售");
        until(() -> api(() -> api.userInfo(me.userid).execute().body().getSold_count() == 1));
        until(() -> text(f.rootView, R.id.my_saleNum).equals("已售 1"));
        // After vip, the listing is put back to 在售, and 刷新 now ends with the 刷新成功 toast.
        vip();
        row.findViewById(R.id.myCar_manager).performClick();
        dialogClick("在售");
        row.findViewById(R.id.myCar_manager).performClick();
        dialogClick("刷新");
        until(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Like BooleanSupplier, but allowed to throw, so API calls can sit inside until conditions.
     */
    interface Check { boolean get() throws Exception; }

    /**
     * Any exception is rethrown unchecked, so a failed request inside until ends the test instead
     * of counting as false.
     */
    static boolean api(Check c) {
        try { return c.get(); } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void m3m4WantBuyAndCirclePosts() throws Exception {
        api.addQiugou(me.userid, "求购2吨叉车").execute();
        Thread.sleep(5);
        api.addQiugou(me.userid, "求购3吨叉车").execute();
        api.releaseDynamic(map("userid", me.userid, "cateid", 1, "title", "叉车", "remarks", "出售叉车", "address", "上海市黄浦区")).execute();
        api.releaseDynamic(map("userid", me.userid, "cateid", 1, "title", "叉车", "remarks", "求租叉车", "address", "上海市黄浦区")).execute();
        MyFragment f = mine();
        View v = f.rootView;
        until(() -> ((RecyclerView) v.findViewById(R.id.rv_list)).getAdapter() != null); // the first tab's load has answered
        click(v, "求购");
        until(() -> ((RecyclerView) v.findViewById(R.id.rv_list)).getAdapter().getClass().getSimpleName().equals("MyWantBuyListAdapter"));
        // Refreshing row 1 as a member is expected to bring 求购2吨叉车 to row 0; deleting row 0 must
        // then leave post_count at 1.
        list(f).getChildAt(1).findViewById(R.id.myWantBuy_manager).performClick();
        dialogClick("刷新");
        dialogClick("开通会员");
        vip();
        list(f).getChildAt(1).findViewById(R.id.myWantBuy_manager).performClick();
        dialogClick("刷新");
        until(() -> api(() -> text(list(f).getChildAt(0), R.id.myWantBuy_title).equals("求购2吨叉车")));
        list(f).getChildAt(0).findViewById(R.id.myWantBuy_manager).performClick();
        dialogClick("删除");
        until(() -> api(() -> api.userInfo(me.userid).execute().body().getPost_count() == 1));
        click(v, "圈子");
        until(() -> ((RecyclerView) v.findViewById(R.id.rv_list)).getAdapter().getClass().getSimpleName().equals("MyCircleAdapter"));
        RecyclerView rv = list(f);
        until(() -> rv.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) { // both deletes confirmed before either answers
            rv.getChildAt(i).findViewById(R.id.btn_delete).performClick();
            assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        }
        // Both circle posts must be gone, whatever order the two delete replies arrive in.
        until(() -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void m5IntroAlbumAndWeChatQrCode() throws Exception {
        // An empty content extra opens the editor blank, so the first submit only shows the prompt
        // toast and does not finish.
        EditMyIntroActivity intro = start(EditMyIntroActivity.class, new Intent().putExtra("content", ""));
        intro.findViewById(R.id.editMyIntro_submit).performClick();
        assertEquals("请输入简介内容", ShadowToast.getTextOfLatestToast());
        ((EditText) intro.findViewById(R.id.editMyIntro_content)).setText("专营二手叉车");
        intro.findViewById(R.id.editMyIntro_submit).performClick();
        until(intro::isFinishing);
        assertEquals("专营二手叉车", api.userInfo(me.userid).execute().body().getContent());

        EditPhotoIntroActivity album = start(EditPhotoIntroActivity.class);
        // The pick through the add button must store one album photo on the server; a second photo
        // is added by API, and a fresh screen is opened so both are listed.
        pick(album, album.findViewById(R.id.edit_photo_intro_add));
        until(() -> api(() -> api.userImgList("" + me.userid).execute().body().getData().size() == 1));
        api.addUserImgList(me.userid, upload()).execute();
        ListView photos = start(EditPhotoIntroActivity.class).findViewById(R.id.edit_photo_intro_list);
        until(() -> photos.getCount() == 2);
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 2000);
        View row = photos.getChildAt(0);
        // The settings button of row 0 is tapped, and that row view is then rebound to photo 1
        // before 删除 is chosen. The delete must still hit the photo that was tapped, leaving kept
        // as the only item, both in the list and on the server.
        UserInfoRollpagerBean.DataBean kept = (UserInfoRollpagerBean.DataBean) photos.getItemAtPosition(1);
        row.findViewById(R.id.editPhotoIntro_settings).performClick();
        photos.getAdapter().getView(1, row, photos); // the row is bound to the other photo meanwhile
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        until(() -> photos.getCount() == 1);
        assertSame(kept, photos.getItemAtPosition(0));
        assertEquals(kept.getId(), api.userImgList("" + me.userid).execute().body().getData().get(0).getId());

        // Submitting without a QR picture only toasts; after the pick has settled, submit finishes
        // the screen and the stored erweima path contains /files/.
        UploadWxQrCodeActivity qr = start(UploadWxQrCodeActivity.class);
        qr.findViewById(R.id.wxQrCode_submit).performClick();
        assertEquals("请上传微信二维码", ShadowToast.getTextOfLatestToast());
        pick(qr, qr.findViewById(R.id.wxQrCode_image));
        settle();
        qr.findViewById(R.id.wxQrCode_submit).performClick();
        until(qr::isFinishing);
        assertTrue(api.userInfo(me.userid).execute().body().getErweima().contains("/files/"));
    }

    @Test
    public void m6FansFollowBackPinRemindUnfollow() throws Exception {
        // other and a third user follow me, so the fans list has two rows; login(third) changed
        // App's user, hence the switch back to me.
        api.followUser(map("userid", other.userid, "subuser", me.userid)).execute();
        UserEntity third = login("138" + (System.nanoTime() % 100000000));
        api.followUser(map("userid", third.userid, "subuser", me.userid)).execute();
        login(me.mobile);
        Activity a = start(FollowAndFansActivity.class, new Intent().putExtra("followMode", true));
        ListView fans = followList(a, true);
        until(() -> fans.getCount() == 2);
        fans.measure(0, 0);
        fans.layout(0, 0, 1000, 2000);
        // +关注 on other's row; before the reply that row shows the other fan, as after a scroll.
        int p = ((FollowAndFansBean.DataBean) fans.getItemAtPosition(0)).userid == other.userid ? 0 : 1;
        FollowAndFansBean.DataBean tapped = (FollowAndFansBean.DataBean) fans.getItemAtPosition(p);
        fans.getChildAt(p).findViewById(R.id.followAndFans_addFollow).performClick();
        // The tapped row view is rebound to the other fan before the reply arrives; the follow
        // flag must land on tapped, not on the rebound item. The server must then report me
        // following other with code 0.
        fans.getAdapter().getView(1 - p, fans.getChildAt(p), fans);
        until(() -> tapped.myissub);
        assertFalse(((FollowAndFansBean.DataBean) fans.getItemAtPosition(1 - p)).myissub);
        until(() -> api(() -> api.subscribeCheck(map("userid", me.userid, "subuser", other.userid)).execute().body().getCode() == 0));
        // A refresh while the network is down still stops the spinner.
        SmartRefreshLayout refresh = (SmartRefreshLayout) fans.getParent();
        // Pointing forklift.baseUrl at port 1 makes the refresh fail, and the spinner must still
        // return to None; ForkliftServer.start runs again before the next screen.
        System.setProperty("forklift.baseUrl", "http://127.0.0.1:1/");
        assertTrue(refresh.autoRefresh());
        until(() -> refresh.getState() == RefreshState.None);
        ForkliftServer.start();
        // In follows mode the list holds only other, whom me now follows.
        a = start(FollowAndFansActivity.class, new Intent().putExtra("followMode", false));
        settle();
        ListView list = followList(a, false);
        until(() -> list.getCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Each option is reached through a new long-press, sent straight to the listener on row 0.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        dialogClick("置顶");
        // 置顶 counts as done once the toast shows and the list's refresh has ended, so the next
        // long-press acts on the reloaded list.
        until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())
                && ((SmartRefreshLayout) list.getParent()).getState() == RefreshState.None);
        ShadowToast.reset();
        // 消息免打扰 mutes the user in the IM, 接收消息 unmutes.
        JMessageClient.login(me.getChatId(), me.getChatId(), null);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        dialogClick("消息免打扰");
        until(() -> ImService.isMuted(other.jiguang_name));
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        dialogClick("接收消息");
        until(() -> !ImService.isMuted(other.jiguang_name));
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        dialogClick("取消关注");
        until(() -> list.getCount() == 0);
        // subscribeCheck returns code 1 after the unfollow, against 0 while me was following.
        assertEquals(1, api.subscribeCheck(map("userid", me.userid, "subuser", other.userid)).execute().body().getCode());
    }

    @Test
    public void m7OtherUsersProfileFollowChatCallRemindReport() throws Exception {
        // Opens other's profile as me. Follow sets getFocused and shows chatUserInfo_toast, chat
        // passes other's jiguang_name as chatUserName, and dial starts ACTION_DIAL.
        ChatUserInfoActivity a = start(ChatUserInfoActivity.class, new Intent().putExtra("id", other.userid));
        settle();
        a.findViewById(R.id.chat_user_info_follow).performClick();
        until(() -> a.getFocused());
        assertEquals(View.VISIBLE, a.findViewById(R.id.chatUserInfo_toast).getVisibility());
        a.findViewById(R.id.chat_user_info_chat).performClick();
        assertEquals(other.jiguang_name, next(a).getStringExtra("chatUserName"));
        a.findViewById(R.id.chat_user_info_dial).performClick();
        assertEquals(Intent.ACTION_DIAL, next(a).getAction());
        // The settings button inside the embedded MyFragment opens RemindSettingActivity with
        // other's id as a string; follow_remind starts checked because me now follows other.
        a.getMMyFragment().rootView.findViewById(R.id.my_settings_top).performClick();
        Intent remind = next(a);
        assertEquals("" + other.userid, remind.getStringExtra("id"));
        RemindSettingActivity r = start(RemindSettingActivity.class, remind);
        settle();
        assertTrue(((Switch) r.findViewById(R.id.follow_remind)).isChecked());
        ((Switch) r.findViewById(R.id.no_remind)).setChecked(true);
        until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        r.findViewById(R.id.fl_report).performClick();
        assertEquals("" + other.userid, next(r).getStringExtra("ChatUserId"));
        // A second tap unfollows; the result intent must then carry focused false, and the default
        // of true makes a missing extra fail.
        a.findViewById(R.id.chat_user_info_follow).performClick();
        until(() -> !a.getFocused());
        a.finish();
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("focused", true));
    }

    @Test
    public void m8VipStaysUnpaidUnlessPaid() throws Exception {
        BuyVipActivity a = start(BuyVipActivity.class);
        until(() -> text(a.getWindow().getDecorView(), R.id.buyVip_money).startsWith("￥"));
        // With paid false, the answer from WXPayEntryActivity leaves BuyVipActivity open and vip
        // at 0.
        a.findViewById(R.id.buyVip_pay).performClick();
        settle();
        start(com.velriria.forklift.wxapi.WXPayEntryActivity.class, next(a));
        assertFalse(a.isFinishing());
        assertEquals(0, api.userInfo(me.userid).execute().body().getVip());
        vip();
        BuyVipActivity renew = start(BuyVipActivity.class);
        until(() -> text(renew.getWindow().getDecorView(), R.id.buyVip_title).equals("续费会员"));
        Calendar end = Calendar.getInstance(); // the preselected 12 months count from the current expiry
        // htime is in seconds, hence the * 1000L; the expected text is that expiry moved one year
        // on, with the month turned 1-based for display.
        end.setTimeInMillis(api.userInfo(me.userid).execute().body().getHtime() * 1000L);
        assertEquals(String.format("到期时间：%d-%02d-%02d", end.get(Calendar.YEAR) + 1, end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH)),
                text(renew.getWindow().getDecorView(), R.id.buyVip_endTime));
        // With paid true, the next pay round must finish the renew screen with 支付成功.
        WeChatStandIn.paid = true;
        renew.findViewById(R.id.buyVip_pay).performClick();
        settle();
        start(com.velriria.forklift.wxapi.WXPayEntryActivity.class, next(renew));
        assertTrue(renew.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void m9RealNamePhotosFeeSubmitResubmitAndResult() throws Exception {
        RealNameActivity photos = start(RealNameActivity.class);
        photos.findViewById(R.id.save_submit).performClick();
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        pick(photos, photos.findViewById(R.id.iv_zhengmian));
        pick(photos, photos.findViewById(R.id.iv_fanmian));
        // Submit goes on once both uploads have answered.
        until(() -> {
            // The click sits inside the condition, so every poll taps submit again until the
            // screen finishes.
            photos.findViewById(R.id.save_submit).performClick();
            return photos.isFinishing();
        });
        Intent toPay = next(photos);
        assertEquals(RealNamePayActivity.class.getName(), toPay.getComponent().getClassName());

        RealNamePayActivity pay = start(RealNamePayActivity.class, toPay);
        pay.findViewById(R.id.pay_submit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_name)).setText("张三");
        ((EditText) pay.findViewById(R.id.et_id_card)).setText("110101199003071234");
        // No paid order exists yet, so the pay round ends with 支付未完成 and dealer stays 0. Marking
        // the order from sellerAddOrder paid lets the next submit finish, with dealer 1.
        pay.findViewById(R.id.pay_submit).performClick();
        settle();
        start(com.velriria.forklift.wxapi.WXPayEntryActivity.class, next(pay));
        settle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api.sellerInfo("" + me.userid).execute().body().getData().dealer);
        ForkliftServer.markPaid(api.sellerAddOrder(map("userid", me.userid)).execute().body().getPrepayId());
        pay.findViewById(R.id.pay_submit).performClick();
        until(pay::isFinishing);
        assertEquals(1, api.sellerInfo("" + me.userid).execute().body().getData().dealer);
        RealNameFinishActivity done = start(RealNameFinishActivity.class, next(pay));
        assertEquals("110101199003071234", text(done.getWindow().getDecorView(), R.id.tv_id_card));

        // The resubmit screen takes its photo urls from up_url and down_url, the same values
        // sellerSave sends below; submitting must open a dialog.
        Intent again = new Intent().putExtra("up_url", "u").putExtra("down_url", "d");
        RealNameReSubmitActivity re = start(RealNameReSubmitActivity.class, again);
        ((EditText) re.findViewById(R.id.et_name)).setText("李四");
        ((EditText) re.findViewById(R.id.et_id_card)).setText("110101199003071235");
        re.findViewById(R.id.pay_submit).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        RealNameUserInfoActivity info = start(RealNameUserInfoActivity.class, new Intent().putExtra("userId", "" + me.userid));
        // The info screen shows the resubmitted name masked after its first character.
        until(() -> text(info.getWindow().getDecorView(), R.id.tv_realName).equals("李**"));
        info.findViewById(R.id.activity_back).performClick();
        assertTrue(info.isFinishing());
        // sellerSave stores a one-character name directly; the finish screen, opened with dealer
        // 2, must load it and show it as 张****.
        api.sellerSave(map("userid", me.userid, "realname", "张", "idcard", "110101199003071234", "zhengmian", "u", "fanmian", "d")).execute();
        RealNameFinishActivity one = start(RealNameFinishActivity.class, new Intent().putExtra("dealer", 2));
        until(() -> text(one.getWindow().getDecorView(), R.id.tv_name).equals("张****"));
    }
}
