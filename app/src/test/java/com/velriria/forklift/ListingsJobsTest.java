/*
 * Drives the app's Buy tab and its related screens under Robolectric against a local
 * ForkliftServer, checking listing browsing, followed-seller paging, filters and subscriptions,
 * photos, dialing, maps, reports, contacts and want-to-buy posts. Each test first creates users,
 * payments and listings through the Retrofit ApiService, then launches activities and reads what
 * the views show. Rows are usually bound off-screen with bind and read as pipe-joined text, while
 * polling with until lets asynchronous replies arrive on the main looper. Server failures are
 * produced by pointing the forklift.baseUrl system property at an address where nothing answers,
 * then restoring base before the next step.
 */
package com.velriria.forklift;

import static com.velriria.forklift.StartExample.launch;
import static com.velriria.forklift.StartExample.settle;
import static com.velriria.forklift.StartExample.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.velriria.forklift.api.ApiService;
import com.velriria.forklift.api.RetrofitFactory;
import com.velriria.forklift.api.bean.UserEntity;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.buy.activity.ContactActivity;
import com.velriria.forklift.module.buy.activity.MainActivity;
import com.velriria.forklift.module.buy.activity.ReportActivity;
import com.velriria.forklift.module.buy.activity.SearchFriendActivity;
import com.velriria.forklift.module.buy.activity.WantBuyActivity;
import com.velriria.forklift.module.buy.adapter.ContactAdapter;
import com.velriria.forklift.module.buy.adapter.SalesCarAdapter;
import com.velriria.forklift.module.buy.fragment.buy.BuyListFragment;
import com.velriria.forklift.module.buy.fragment.buy.activity.MapViewActivity;
import com.velriria.forklift.module.preview.ImageWatcher;
import com.velriria.forklift.utils.SPUtils;
import com.velriria.forklift.utils.SharedPreferenceUtils;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import forklift.server.ForkliftServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Jobs L1-L11 (Buy tab), the filter and paging rules and the error paths, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListingsJobsTest {
    /**
     * Application context from Robolectric, used for preferences, package lookups and the shadow
     * application's popups and permissions.
     */
    private Context app;
    /**
     * Retrofit client from RetrofitFactory, used to seed users, listings and follows directly on
     * the server without going through the UI.
     */
    private ApiService api;
    /**
     * URL returned by ForkliftServer.start(), kept so tests can restore forklift.baseUrl after
     * pointing it at an unreachable address.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // Starts the server before anything builds requests, so base is known before the SDK and
        // Retrofit are set up.
        base = ForkliftServer.start();
        // Set before App.initSDK and before any test posts data.
        System.setProperty("forklift.memberDelayMinutes", "0");
        app = RuntimeEnvironment.getApplication();
        App.initSDK(app);
        // Stores the agreement flag as accepted, so the launches in main() are not held at that
        // prompt.
        SPUtils.putBoolean(app, "agreement", true);
        api = RetrofitFactory.getInstance().API();
        // Every test starts logged out; login() is the only place a user is set.
        App.setUser(null);
        App.setUserid(0);
    }

    @After
    public void restore() throws Exception {
        // Repeats the start call from setUp once each test ends.
        ForkliftServer.start();
    }

    private UserEntity user() throws IOException {
        // Builds an 11-digit number from 13 plus nine zero-padded digits of the nanosecond clock;
        // nanoTime ending in 000000123 gives 13000000123, so each call gets a fresh phone and a
        // fresh account.
        String phone = String.format("13%09d", System.nanoTime() % 1000000000L);
        // A code has to be requested before login, and the login uses the code the server reports
        // for that phone.
        api.mobileCode(phone).execute();
        return api.loginByMobile(phone, ForkliftServer.smsCode(phone)).execute().body().getData();
    }

    /**
     * Sets both the user object and the numeric id, since the app reads login state from App and
     * tests compare against u.userid.
     */
    private static void login(UserEntity u) {
        App.setUser(u);
        App.setUserid(u.userid);
    }

    /** A member (no daily quota) with n listings of 丰田 8FD25 (2-3吨, 2020) in 苏州, contents "车况<id>-<i>". */
    private UserEntity seller(int n, String imglist) throws Exception {
        UserEntity u = user();
        HashMap<String, Object> pay = new HashMap<>();
        pay.put("userid", u.userid);
        pay.put("month", 1);
        // Creates a one-month WeChat prepay order and marks it paid on the server before any
        // listing is posted.
        ForkliftServer.markPaid(api.weixinPay(pay).execute().body().getPrepayId());
        // Contents end in the index, so with n = 2 the posts are 车况<id>-0 then 车况<id>-1, and tests
        // expect the later one in row 1.
        for (int i = 0; i < n; i++) car(u, "车况" + u.userid + "-" + i, imglist);
        return u;
    }

    /**
     * Posts one listing with fixed brand, tonnage, model, year, price, address and coordinates;
     * the map and row assertions in l1, l3 and l5 depend on these exact values.
     */
    private void car(UserEntity u, String content, String imglist) throws Exception {
        HashMap<String, Object> m = new HashMap<>();
        m.put("userid", u.userid);
        m.put("pinpai", "3");
        m.put("tonnage", 2);
        m.put("number", 32);
        m.put("year", "2020");
        m.put("price", "3.5");
        m.put("content", content);
        m.put("address", "江苏省苏州市工业园区");
        m.put("latitude", "31.3");
        m.put("longitude", "120.6");
        m.put("imglist", imglist);
        // A non-zero code fails the test here rather than leaving a later wait to time out.
        assertEquals(0, api.addCarInfo(m).execute().body().getCode());
        // Keeps successive posts apart in time; the tests expect the newest post to come first in
        // the list.
        Thread.sleep(3);
    }

    /**
     * Makes user a follow user b on the server; the 关注 list in l2 shows only followed sellers.
     */
    private void follow(UserEntity a, UserEntity b) throws IOException {
        HashMap<String, Object> m = new HashMap<>();
        m.put("userid", a.userid);
        m.put("subuser", b.userid);
        assertEquals(0, api.followUser(m).execute().body().getCode());
    }

    private MainActivity main() throws Exception {
        // Launches the app through its launcher intent, then starts the activity the first screen
        // asked for and casts it to MainActivity; the cast fails if that next activity is
        // something else.
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return (MainActivity) launch(shadowOf(splash).getNextStartedActivity());
    }

    /** The Buy tab's 全部 list, or its 关注 list (argument tag 1). */
    private static BuyListFragment list(MainActivity m, boolean followed) {
        // The 关注 fragment is the one created with arguments and 全部 has none, so comparing
        // arguments != null with followed picks the right one.
        for (Fragment f : m.getSupportFragmentManager().getFragments())
            if (f instanceof BuyListFragment && (f.getArguments() != null) == followed) return (BuyListFragment) f;
        // Reached when neither fragment has been attached yet.
        throw new AssertionError("no list");
    }

    private static RecyclerView rv(BuyListFragment f) {
        // Reads through the fragment's rootView field, so the fragment's view must already be
        // created.
        return f.rootView.findViewById(R.id.buy_list);
    }

    private static SmartRefreshLayout srl(View root, int id) {
        return root.findViewById(id);
    }

    /** Row pos of a RecyclerView adapter, created and bound apart from the list. */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView rv, int pos) {
        // Raw adapter type so any adapter can be bound here; the list itself is left untouched.
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        // SalesCarAdapter is bound through its payload overload with an empty payload list and
        // cast to its own holder type; other adapters go through the generic bindViewHolder.
        if (a instanceof SalesCarAdapter) ((SalesCarAdapter) a).onBindViewHolder((SalesCarAdapter.SalesCarViewHolder) h, pos, new ArrayList<>());
        else a.bindViewHolder(h, pos);
        // The returned view is detached, so clicks on it run the adapter's listeners without the
        // list being laid out.
        return h.itemView;
    }

    private static String row(RecyclerView rv, int pos) {
        // Returns an empty string for a position past the end, so until() can poll for a row
        // before it exists without an index error.
        return pos < rv.getAdapter().getItemCount() ? text(bind(rv, pos)) : "";
    }

    private static String text(View v) {
        // Joins visible texts with |; a city row holding only 南京 gives 南京, which l3 combines into
        // 全部|南京.
        return String.join("|", texts(v));
    }

    /** Row pos as laid out in the list (for popups anchored to it). */
    private static View at(RecyclerView rv, int pos) throws Exception {
        // Popups need a real anchor, so the row is scrolled into view and laid out instead of
        // bound off-screen.
        rv.scrollToPosition(pos);
        settle(300);
        // findViewHolderForAdapterPosition returns null if the row did not get laid out within the
        // settle time, and the call then fails with a NullPointerException.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Binds each row in turn and clicks the first whose option text equals label exactly; nothing
     * is clicked if no row matches.
     */
    private static void clickRow(RecyclerView rv, String label) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = bind(rv, i);
            if (label.equals(((TextView) v.findViewById(R.id.buy_item_optionText)).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /**
     * Searches only touchable views of root, so a label on a non-clickable TextView is not found.
     */
    private static void click(View root, String label) {
        for (View v : root.getTouchables())
            if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        // The message lists every text under root to show which labels were there.
        throw new AssertionError("no " + label + " in " + texts(root));
    }

    private static View dialog() {
        // Always the most recent dialog, so a test must read it before another dialog opens.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private PopupWindow popup() {
        // The most recently shown popup from the shadow application.
        return shadowOf((Application) app).getLatestPopupWindow();
    }

    /** A filter option: the first tap fetches the dropdown's data, a later one opens it. */
    private View option(View header, int id) throws Exception {
        header.findViewById(id).performClick();
        // Waits for the dropdown data to load before the second tap; without it the second tap may
        // come before there is anything to open.
        settle(1500);
        header.findViewById(id).performClick();
        // Reads the newest popup, so option must be called right after the tap it belongs to.
        return popup().getContentView();
    }

    private static void until(BooleanSupplier done) throws Exception {
        // At most 200 rounds of running queued main-looper tasks and sleeping 15 ms, about 3 s of
        // sleep in total; each round also lets network threads deliver replies.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
        // Checks once more after the loop so a timeout fails with an assertion error.
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the running refresh is answered (a pick made while one runs would be dropped). */
    private static void refreshed(BuyListFragment f) throws Exception {
        SmartRefreshLayout l = srl(f.rootView, R.id.buyList_refreshLayout);
        until(() -> l.getState() == RefreshState.None);
    }

    /** A pull-up on a refresh layout: load more. */
    private static void pullUp(SmartRefreshLayout l) {
        // All three events share one timestamp; only the positions make the gesture.
        long t = SystemClock.uptimeMillis();
        // Touches down at y 600 and moves up to y 200, a 400-pixel upward drag, then releases; the
        // layout reads that as a pull-up for the next page.
        l.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 600, 0));
        l.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 200, 0));
        l.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 200, 0));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void l1BrowseAllRefreshCacheAndNetworkError() throws Exception {
        UserEntity s = seller(2, "");
        MainActivity m = main();
        RecyclerView rv = rv(list(m, false));
        // Row 0 is the list header, so listings start at row 1, newest first.
        until(() -> row(rv, 1).contains("车况" + s.userid + "-1"));
        // Brand, model, year and price are run together in the row text from the values posted by
        // car().
        assertTrue(row(rv, 1).contains("丰田8FD252020年 ￥3.5万"));
        assertTrue(row(rv, 2).contains("车况" + s.userid + "-0"));
        // The header leaves room for the first listings.
        settle(300);
        // Checked on laid-out views after a settle, unlike the off-screen rows bound above.
        assertTrue(rv.getLayoutManager().findViewByPosition(0).getHeight() < rv.getHeight());
        assertNotNull(rv.getLayoutManager().findViewByPosition(1));
        // Posted after the list loaded, so it is the one new listing the poll below should count.
        car(s, "刷新" + s.userid, "");
        // The new-listing poll (every 15 s, first run at once) counts it on the 全部 tab.
        m.refreshNewCarInfoNum();
        SlidingTabLayout tabs = m.findViewById(R.id.buy_tabLayout);
        // The 全部 tab is index 0; the badge must be shown and read exactly 1.
        until(() -> tabs.getMsgView(0).getVisibility() == View.VISIBLE && "1".equals(tabs.getMsgView(0).getText().toString()));
        srl(list(m, false).rootView, R.id.buyList_refreshLayout).autoRefresh();
        until(() -> row(rv, 1).contains("刷新" + s.userid));
        // The refreshed list is also written to shared preferences under SHARED_HOME_LIST_NEW,
        // which the offline launch below shows.
        assertTrue(SharedPreferenceUtils.getStringValue(app, "SHARED_HOME_LIST_NEW", "").contains("刷新" + s.userid));
        // Server unreachable: the cache is shown with its first listing, the spinner stops.
        System.setProperty("forklift.baseUrl", "http://127.0.0.1:1/");
        MainActivity offline = main();
        BuyListFragment f = list(offline, false);
        until(() -> ShadowToast.showedToast("请求失败"));
        // Row 1 holds the listing posted by the refresh above, read back from the cache the
        // earlier refresh saved.
        assertTrue(row(rv(f), 1).contains("刷新" + s.userid));
        assertEquals(RefreshState.None, srl(f.rootView, R.id.buyList_refreshLayout).getState());
    }

    @Test
    public void l2FollowedListingsPagingEmptyPageAndLoggedOut() throws Exception {
        // Logged out at this point, because setUp cleared the user.
        MainActivity out = main();
        ((ViewPager) out.findViewById(R.id.buy_viewPager)).setCurrentItem(1);
        settle(1000);
        // Switching to the 关注 page while logged out opens a dialog instead of loading.
        assertTrue(text(dialog()).contains("当前还未登录，无法查看，登录后即可查看"));
        SmartRefreshLayout outList = srl(list(out, true).rootView, R.id.buyList_refreshLayout);
        assertEquals(RefreshState.None, outList.getState());
        // A pull-up while logged out must also end with the layout back at rest.
        pullUp(outList);
        until(() -> outList.getState() == RefreshState.None);

        // Seventeen listings, -0 to -16, spread over two pages of the followed list.
        UserEntity s = seller(17, ""), v = user();
        follow(v, s);
        login(v);
        MainActivity m = main();
        ((ViewPager) m.findViewById(R.id.buy_viewPager)).setCurrentItem(1);
        BuyListFragment f = list(m, true);
        // 16 items are the first row plus 15 listings, so the first page holds 15 listings and row
        // 1 is -16, the newest.
        until(() -> rv(f).getAdapter().getItemCount() == 16);
        assertTrue(row(rv(f), 1).contains("车况" + s.userid + "-16"));
        SmartRefreshLayout l = srl(f.rootView, R.id.buyList_refreshLayout);
        // A load-more that fails leaves the next one asking for page 2.
        System.setProperty("forklift.baseUrl", "http://127.0.0.1:1/");
        // This load-more fails; the next successful one must still bring the second page.
        pullUp(l);
        until(() -> l.getState() == RefreshState.None);
        System.setProperty("forklift.baseUrl", base);
        pullUp(l);
        // 18 items are the first row plus all 17 listings, and the last one, row 17, is -0, the
        // oldest.
        until(() -> rv(f).getAdapter().getItemCount() == 18 && l.getState() == RefreshState.None);
        assertTrue(row(rv(f), 17).contains("车况" + s.userid + "-0"));
        // No listings remain, so a further pull-up ends at rest and the count stays 18.
        pullUp(l);
        until(() -> l.getState() == RefreshState.None);
        assertEquals(18, rv(f).getAdapter().getItemCount());
    }

    @Test
    public void l3FilterChipsResetAndSubscription() throws Exception {
        UserEntity s = seller(1, ""), v = user();
        // Creates a subscription for v straight through the HTTP endpoint with fixed id values;
        // buy_rss later shows 1 once the picked filters are in place.
        new URL(base + "/user/subadd?userid=" + v.userid + "&brand_id=3&tonnage_id=2&number_id=32&year_id=4").openStream().close();
        // A second, newer listing with another brand, year and address; it is left out of the
        // results only if the filters are applied, which the row loop below checks.
        HashMap<String, Object> newer = new HashMap<>();
        newer.put("userid", s.userid);
        newer.put("pinpai", "1");
        newer.put("year", "2015");
        newer.put("address", "上海市黄浦区");
        api.addCarInfo(newer).execute();
        login(v);
        MainActivity m = main();
        BuyListFragment f = list(m, false);
        RecyclerView rv = rv(f);
        until(() -> rv.getAdapter().getItemCount() > 1);
        View header = at(rv, 0);
        // Picking the province refreshes the city popup instead of closing it, so the city list is
        // read from the same popup.
        clickRow(option(header, R.id.buy_option1).findViewById(R.id.rv_province), "江苏");
        RecyclerView cities = popup().getContentView().findViewById(R.id.rv_city);
        // Four city rows, where row 0 is 全部 and row 1 is 南京.
        until(() -> cities.getAdapter().getItemCount() == 4);
        assertEquals("全部|南京", text(bind(cities, 0)) + "|" + text(bind(cities, 1)));
        clickRow(cities, "苏州");
        // Each pick waits for the running refresh to end before the next one, per refreshed.
        refreshed(f);
        clickRow(option(header, R.id.buy_option2).findViewById(R.id.rv_choose), "丰田");
        refreshed(f);
        ExpandableListView tonn = option(header, R.id.buy_option3).findViewById(R.id.rv_tonn);
        // Taps child 0 of group 1 in the tonnage tree, which gives the 2-3吨 and 8FD25 chips in the
        // header.
        tonn.getExpandableListAdapter().getChildView(1, 0, false, null, tonn).performClick();
        refreshed(f);
        clickRow(option(header, R.id.buy_option4).findViewById(R.id.rv_choose), "5-8年");
        refreshed(f);
        clickRow(option(header, R.id.buy_option5).findViewById(R.id.rv_choose), "价格从低到高");
        refreshed(f);
        // The earlier header view may have been replaced while refreshing, so it is looked up
        // again.
        header = at(rv, 0);
        assertEquals("苏州", ((TextView) header.findViewById(R.id.buy_option1)).getText().toString());
        // Chip order is city, brand, tonnage, model, age range, sort.
        assertEquals("苏州|丰田|2-3吨|8FD25|5-8年|价格从低到高", text(header.findViewById(R.id.buy_filterContainer)));
        until(() -> "1".equals(((TextView) f.rootView.findViewById(R.id.buy_rss)).getText().toString()));
        until(() -> row(rv, 1).contains("车况" + s.userid));
        // Starts at 1 to skip the header; every listing row must match the seeded listing and the
        // city pick.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++)
            assertTrue(row(rv, i).contains("丰田8FD252020年 ￥3.5万") && row(rv, i).contains("江苏·苏州"));
        // Nothing was published since the list loaded: the 全部 badge stays empty under a filter.
        m.refreshNewCarInfoNum();
        settle(1000);
        assertTrue(((SlidingTabLayout) m.findViewById(R.id.buy_tabLayout)).getMsgView(0).getVisibility() != View.VISIBLE);
        ViewGroup chips = header.findViewById(R.id.buy_filterContainer);
        // Runs backwards because clicking a chip removes it from the container, which would shift
        // the indices of later children.
        for (int i = chips.getChildCount() - 1; i >= 0; i--) if (text(chips.getChildAt(i)).equals("丰田")) chips.getChildAt(i).performClick();
        // Removing the brand chip clears the fragment's brand selection at once, before any reply.
        assertEquals(null, f.getMSelectedBrand());
        // With the brand cleared, buy_rss goes back to +订阅.
        until(() -> "+订阅".equals(((TextView) f.rootView.findViewById(R.id.buy_rss)).getText().toString()));
        settle(1000);
        header = at(rv, 0);
        // 重置 hides the chip bar, puts the location back to 全国 and clears the city pick.
        header.findViewById(R.id.buy_filterReset).performClick();
        assertEquals(View.GONE, header.findViewById(R.id.buy_filterBarContainer).getVisibility());
        assertEquals("全国", ((TextView) header.findViewById(R.id.buy_option1)).getText().toString());
        assertEquals(null, f.getMSelectedCity());
        // Filtering goes on after 重置, with the new pick's chip shown.
        assertTrue(header.findViewById(R.id.buy_optionContainer).isShown());
        // A single tap opens the brand dropdown here, because its data was already fetched by
        // option earlier.
        header.findViewById(R.id.buy_option2).performClick();
        clickRow(popup().getContentView().findViewById(R.id.rv_choose), "丰田");
        header = at(rv, 0);
        assertTrue(header.findViewById(R.id.buy_filterContainer).isShown());
        assertEquals("丰田", text(header.findViewById(R.id.buy_filterContainer)));
    }

    @Test
    public void l4PhotoFullScreenAndSave() throws Exception {
        // Uploads a four-byte body typed image/png; the returned image id becomes the listing's
        // imglist.
        MultipartBody.Part png = MultipartBody.Part.createFormData("filename", "a.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        int img = api.uploadDynamicImage(png).execute().body().getImageid();
        UserEntity s = seller(1, "" + img);
        MainActivity m = main();
        RecyclerView rv = rv(list(m, false));
        until(() -> row(rv, 1).contains("车况" + s.userid));
        // Binds the row, then binds item 0 of the row's own photo list and clicks it, opening the
        // full-screen viewer.
        bind(bind(rv, 1).findViewById(R.id.buyList_photos), 0).performClick();
        ViewGroup decor = (ViewGroup) m.getWindow().getDecorView();
        // The viewer is added as the last child of the activity's decor view, and shows the
        // listing's text with the photo.
        View watcher = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(watcher instanceof ImageWatcher && texts(watcher).contains("车况" + s.userid + "-0"));
        // True means the back press was taken by the open viewer.
        assertTrue(m.getImageWatcherHelper().handleBackPressed());
        // Storage permissions are granted first so the save can go ahead.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the long-press handler directly with an image URL on the server, which opens the
        // dialog holding 保存到相册.
        m.onPictureLongPress(null, Uri.parse(base + "/files/" + img + "/a.png!auto"), 0);
        click(dialog(), "保存到相册");
        // Waits for any toast containing 保存.
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("保存"));
    }

    @Test
    public void l5DialAndL6MapAndL7Report() throws Exception {
        UserEntity s = seller(1, ""), v = user();
        login(v);
        MainActivity m = main();
        RecyclerView rv = rv(list(m, false));
        until(() -> row(rv, 1).contains("车况" + s.userid));
        bind(rv, 1).findViewById(R.id.buyList_dial).performClick();
        // The dial button opens a confirm dialog; only 呼叫 starts the call intent.
        click(dialog(), "呼叫");
        Intent dial = shadowOf(m).getNextStartedActivity();
        assertEquals("tel:" + s.mobile, dial.getData().toString());
        bind(rv, 1).findViewById(R.id.buyList_chat).performClick();
        // Chat opens the TUIKit one-to-one chat page.
        assertEquals(TUIC2CChatActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        bind(rv, 1).findViewById(R.id.buyList_address).performClick();
        Intent map = shadowOf(m).getNextStartedActivity();
        assertEquals(MapViewActivity.class.getName(), map.getComponent().getClassName());
        Activity mv = launch(map);
        // The map screen's mapView is read as a TextView whose text holds the coordinates posted
        // by car().
        assertTrue(((TextView) mv.findViewById(R.id.mapView)).getText().toString().contains("31.3, 120.6"));
        assertEquals("江苏省苏州市工业园区", ((TextView) mv.findViewById(R.id.tv_address)).getText().toString());

        // The menu is a popup anchored to the row, so the laid-out row from at() is used.
        at(rv, 1).findViewById(R.id.buyList_menu).performClick();
        popup().getContentView().findViewById(R.id.buyList_report).performClick();
        Intent report = shadowOf(m).getNextStartedActivity();
        // The report intent carries cateid 0, read with -1 as the value if the extra is missing.
        assertEquals(0, report.getIntExtra("cateid", -1));
        ReportActivity r = (ReportActivity) launch(report);
        r.findViewById(R.id.report_radio4).performClick();
        // Radio 4 maps to type id 4, while radio 5 maps to else.
        assertEquals("4", r.getTypeId());
        r.findViewById(R.id.report_radio5).performClick();
        assertEquals("else", r.getTypeId());
        ((EditText) r.findViewById(R.id.report_content)).setText("虚假信息");
        // The first submit fails with the server unreachable, and the screen stays open for a
        // retry.
        System.setProperty("forklift.baseUrl", "http://127.0.0.1:1/");
        r.findViewById(R.id.report_submit).performClick();
        until(() -> ShadowToast.showedToast("请求失败"));
        System.setProperty("forklift.baseUrl", base);
        r.findViewById(R.id.report_submit).performClick();
        // The second submit succeeds and closes the report screen.
        until(r::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Exactly one report is counted on the seller after the failed and the successful submit.
        assertEquals(1, api.userInfo(s.userid).execute().body().getJubaocount());
    }

    @Test
    public void l8ContactsStripListAndL10FollowFromRow() throws Exception {
        UserEntity s = user(), t = user(), v = user();
        // Two registered users' numbers and one number no account is expected to own, uploaded as
        // v's address book.
        api.uploadContact(v.userid, s.mobile + "," + t.mobile + ",13900000000").execute();
        login(v);
        MainActivity m = main();
        RecyclerView rv = rv(list(m, false));
        RecyclerView strip = at(rv, 0).findViewById(R.id.rv_contacts);
        // The header strip is expected to show 4 items for this address book, and row 1 holds s.
        until(() -> strip.getAdapter().getItemCount() == 4);
        assertTrue(text(bind(strip, 1)).contains(s.nickname));
        at(rv, 0).findViewById(R.id.buy_contactMore).performClick();
        ContactActivity c = (ContactActivity) launch(shadowOf(m).getNextStartedActivity());
        ContactAdapter a = c.getMContactAdapter();
        // The full contact list shows the two registered contacts.
        until(() -> a.getCount() == 2);
        SmartRefreshLayout contacts = srl(c.getWindow().getDecorView(), R.id.contact_refreshLayout);
        System.setProperty("forklift.baseUrl", "http://127.0.0.1:1/");
        // A failed load-more keeps the page counter at 1, so the next attempt asks for the same
        // page again.
        pullUp(contacts);
        until(() -> contacts.getState() == RefreshState.None);
        assertEquals(1, c.getMPage());
        System.setProperty("forklift.baseUrl", base);
        pullUp(contacts);
        until(() -> contacts.getState() == RefreshState.None);
        // The successful load-more finds nothing more, so the count stays 2.
        assertEquals(2, a.getCount());

        ListView lv = c.findViewById(R.id.contact_list);
        // A row built by hand for contact 0, so the test controls when it is reused.
        View row = a.getView(0, null, lv);
        row.findViewById(R.id.contactItem_follow).performClick();
        // The reply arrives after the row was rebound to the other contact.
        a.getView(1, row, lv);
        until(() -> a.getItem(0).isIssubscribe());
        // The reply updates contact 0's data but leaves the reused row, now showing contact 1, on
        // +关注.
        assertEquals("+关注", ((TextView) row.findViewById(R.id.contactItem_follow)).getText().toString());
        assertEquals(false, a.getItem(1).isIssubscribe());
        a.getView(0, row, lv);
        // Binding contact 0 again shows 已关注 from the data, and the follow also shows the toast
        // view.
        assertEquals("已关注", ((TextView) row.findViewById(R.id.contactItem_follow)).getText().toString());
        assertEquals(View.VISIBLE, c.findViewById(R.id.followAndFans_toast).getVisibility());
        HashMap<String, Object> q = new HashMap<>();
        q.put("userid", v.userid);
        q.put("subuser", s.userid);
        // Code 0 from subscribeCheck is taken as the server confirming v follows s.
        assertEquals(0, api.subscribeCheck(q).execute().body().getCode());
        // Tapping a followed contact asks for confirmation before unfollowing.
        row.findViewById(R.id.contactItem_follow).performClick();
        click(dialog(), "确定");
        until(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", ((TextView) row.findViewById(R.id.contactItem_follow)).getText().toString());
    }

    /** The phone's address book for the contacts stand-in: one contact. */
    public static class Book extends ContentProvider {
        /**
         * The number returned for the phone query; tests set it before the provider is registered.
         */
        static String phone;

        public boolean onCreate() { return true; }

        /**
         * The cursor's columns come from the caller's projection, so it must hold exactly two
         * columns or addRow throws.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            // URIs whose path contains phones get id 1 with the phone number, all others get id 1
            // with a name.
            c.addRow(u.getPath().contains("phones") ? new Object[]{1L, phone} : new Object[]{1L, "老王"});
            return c;
        }

        /**
         * Writes and type lookups are unsupported and report nothing changed.
         */
        public String getType(Uri u) { return null; }

        public Uri insert(Uri u, ContentValues v) { return null; }

        public int delete(Uri u, String s, String[] a) { return 0; }

        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void l9UploadAddressBookAndSearch() throws Exception {
        UserEntity s = seller(1, ""), v = user();
        login(v);
        Book.phone = s.mobile;
        // Registered under the contacts authority, so the app's address-book queries reach Book.
        Robolectric.setupContentProvider(Book.class, ContactsContract.AUTHORITY);
        // Clears the uploaded flag so the screen asks for permission and uploads again.
        SPUtils.putBoolean(app, "alreadyUploadContact", false);
        SearchFriendActivity a = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        settle(500);
        String[] perm = {Manifest.permission.READ_CONTACTS};
        // The first permission asked for on opening the screen must be READ_CONTACTS.
        assertEquals(perm[0], shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // A denial shows the tips area instead of uploading.
        a.onRequestPermissionsResult(1, perm, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, a.findViewById(R.id.searchFriend_tipsContainer).getVisibility());
        // A grant reads Book, uploads the number and lists the matching user.
        a.onRequestPermissionsResult(1, perm, new int[]{PackageManager.PERMISSION_GRANTED});
        until(() -> a.getMContactAdapter().getCount() == 1);
        assertTrue(SPUtils.getBoolean(app, "alreadyUploadContact"));
        ListView lv = a.findViewById(R.id.searchFriend_list);
        View contact = a.getMContactAdapter().getView(0, null, lv);
        assertTrue(text(contact).contains("通讯录好友：" + s.nickname));
        // car2 is INVISIBLE, not GONE, so it still takes up space in the row.
        assertEquals(View.INVISIBLE, contact.findViewById(R.id.contactItem_car2).getVisibility());
        ((EditText) a.findViewById(R.id.searchFriend_keyword)).setText(s.mobile);
        until(() -> a.getMContactAdapter().getCount() == 1 && text(a.getMContactAdapter().getView(0, null, lv)).contains("手机号：" + s.mobile));
    }

    @Test
    public void l11WantBuyFullTextDialAndServerDown() throws Exception {
        UserEntity s = user();
        // Longer than 45 characters, so the list shows it cut short.
        String content = "求购二手叉车一台，三吨柴油，要求车况良好，手续齐全，价格面议，可上门看车，江苏浙江上海优先考虑，有意者请电话联系我，谢谢";
        api.addQiugou(s.userid, content).execute();
        WantBuyActivity w = Robolectric.buildActivity(WantBuyActivity.class).setup().get();
        until(() -> w.getMWantBuyListAdapter().getCount() > 0);
        ListView lv = w.findViewById(R.id.wantBuy_list);
        TextView tv = w.getMWantBuyListAdapter().getView(0, null, lv).findViewById(R.id.wantBuy_content);
        // The first 45 characters are kept and ...全文 is appended as a link.
        assertEquals(content.substring(0, 45) + "...全文", tv.getText().toString());
        ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class)[0].onClick(tv);
        View row = w.getMWantBuyListAdapter().getView(0, null, lv);
        assertEquals(content, ((TextView) row.findViewById(R.id.wantBuy_content)).getText().toString());
        row.findViewById(R.id.wantBuy_dial).performClick();
        click(dialog(), "呼叫");
        assertEquals("tel:" + s.mobile, shadowOf(w).getNextStartedActivity().getData().toString());

        // Set before the second screen is built, so all of its requests fail.
        System.setProperty("forklift.baseUrl", "http://127.0.0.1:1/");
        WantBuyActivity down = Robolectric.buildActivity(WantBuyActivity.class).setup().get();
        SmartRefreshLayout l = srl(down.getWindow().getDecorView(), R.id.wantBuy_refreshLayout);
        l.autoRefresh();
        // The spinner must stop, the failure toast show and the list stay empty.
        settle(1500);
        assertEquals(RefreshState.None, l.getState());
        assertTrue(ShadowToast.showedToast("请求失败"));
        assertEquals(0, down.getMWantBuyListAdapter().getCount());
    }
}
