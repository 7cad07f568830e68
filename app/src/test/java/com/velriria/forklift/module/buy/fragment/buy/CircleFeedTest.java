/*
 * Tests the circle tab of MainActivity: keyword, category and area filters, and paging in which a
 * failed page is asked for again. It also checks a post's image viewer, video player, map link and
 * row reuse. setUp logs in a fresh user, uploads files and publishes two posts carrying a tag
 * unique to this test instance, so searches find only this test's posts. It stores the agreement
 * flag so no dialog covers the main screen, then opens the feed with openFeed. Adapter position 0
 * is the header with the search box, the type list and the area button, so posts start at position
 * 1. The h1200dp screen lets several rows be laid out at once.
 */
package com.velriria.forklift.module.buy.fragment.buy;

import static com.velriria.forklift.module.buy.fragment.buy.CircleDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.velriria.forklift.R;
import com.velriria.forklift.api.ApiService;
import com.velriria.forklift.api.RetrofitFactory;
import com.velriria.forklift.api.bean.ProvinceListBean;
import com.velriria.forklift.api.bean.UserEntity;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.buy.activity.MainActivity;
import com.velriria.forklift.module.buy.fragment.buy.activity.MapViewActivity;
import com.velriria.forklift.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import forklift.server.ForkliftServer;

/** Jobs C1 (feed with category, keyword and area filters) and C2 (a post's images, video and place) on the circle tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CircleFeedTest {
    /**
     * T plus up to eight digits; the tag is added to every post text so searches match only this
     * instance's posts.
     */
    private final String tag = "T" + System.nanoTime() % 100000000;
    private ApiService api;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView feed;

    /**
     * Returns the new post's id. Latitude is always 31.2, which the map intent is later expected
     * to carry.
     */
    private int post(int userid, int cateid, String text, String address, String imglist, int videoid) throws Exception {
        HashMap<String, Object> m = new HashMap<>();
        m.put("userid", userid);
        m.put("cateid", cateid);
        m.put("title", text);
        m.put("remarks", text);
        m.put("address", address);
        m.put("latitude", "31.2");
        m.put("longitude", "121.4");
        m.put("imglist", imglist);
        m.put("videoid", videoid);
        return api.releaseDynamic(m).execute().body().getData();
    }

    private int upload(String name) throws Exception {
        // A three-byte body is enough; the id the server returns is used as an imglist entry or as
        // a videoid.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), new byte[]{1, 2, 3});
        return api.uploadFile(MultipartBody.Part.createFormData("filename", name, body)).execute().body().getImageid();
    }

    @Before
    public void setUp() throws Exception {
        ForkliftServer.start();
        api = RetrofitFactory.getInstance().API();
        String phone = "136" + System.nanoTime() % 100000000;
        api.mobileCode(phone).execute();
        UserEntity me = api.loginByMobile(phone, ForkliftServer.smsCode(phone)).execute().body().getData();
        App.setUser(me);
        App.setUserid(me.userid);
        // One category-1 post with an image at Shanghai and one category-3 post with a video at
        // Suzhou, which the filters below tell apart.
        post(me.userid, 1, "上海叉车" + tag, "上海市黄浦区", upload("a.jpg") + "", 0);
        post(me.userid, 3, "苏州配件" + tag, "江苏省苏州市", "", upload("v.mp4"));
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "agreement", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        feed = CircleDetailTest.openFeed(main);
    }

    private View row(int position) throws InterruptedException {
        waitFor(() -> feed.findViewHolderForAdapterPosition(position) != null);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> shown() {
        List<String> out = new ArrayList<>();
        // Reads only rows that are laid out, as off-screen rows have no holder. The regex drops a
        // #...# prefix followed by a space. Because .* is greedy, everything up to the last "# "
        // goes.
        for (int i = 1; i < feed.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = feed.findViewHolderForAdapterPosition(i);
            TextView desc = h == null ? null : h.itemView.findViewById(R.id.tv_desc);
            if (desc != null) out.add(desc.getText().toString().replaceAll("#.*# ", ""));
        }
        return out;
    }

    private void search(String keyword) throws InterruptedException {
        EditText search = row(0).findViewById(R.id.et_search);
        search.setText(keyword);
        // Sends the IME search action, just as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void feedFiltersByKeywordCategoryAndArea() throws Exception {
        search(tag);
        waitFor(() -> shown().size() == 2);
        RecyclerView types = row(0).findViewById(R.id.rv_type);
        // Waits for all five type entries and for row 3 to be laid out; position 3 is expected to
        // keep only the category-3 post, and position 0 to show all.
        waitFor(() -> types.getAdapter().getItemCount() == 5 && types.findViewHolderForAdapterPosition(3) != null);
        types.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> shown().equals(List.of("苏州配件" + tag)));

        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shown().size() == 2);
        row(0).findViewById(R.id.tv_area).performClick();
        // The area pick is started for a result, and the result is then delivered by hand with a
        // Shanghai province whose id and code are 310000.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ProvinceListBean.CityBean shanghai = new ProvinceListBean.CityBean();
        shanghai.id = shanghai.code = "310000";
        shanghai.name = "上海";
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectProvince", shanghai));
        waitFor(() -> shown().equals(List.of("上海叉车" + tag)));
        assertEquals("上海", ((TextView) row(0).findViewById(R.id.tv_area)).getText().toString());
    }

    @Test
    public void aFullPageLoadsTheNextOneAtTheEnd() throws Exception {
        // With 16 posts, the first page gives the header plus 15 rows.
        for (int i = 0; i < 16; i++) post(App.getUserid(), 2, "第" + i + "条P" + tag, "上海市", "", 0);
        search("P" + tag);
        waitFor(() -> feed.getAdapter().getItemCount() == 1 + 15);
        // A load-more that fails is asked for again, not skipped.
        SmartRefreshLayout refresh = ((View) feed.getParent().getParent()).findViewById(R.id.refresh_layout);
        System.setProperty("forklift.baseUrl", "http://127.0.0.1:1/");
        feed.scrollBy(0, 100000);
        assertEquals(RefreshState.Loading, refresh.getState());
        waitFor(() -> refresh.getState() == RefreshState.None);
        ForkliftServer.start();
        feed.scrollBy(0, -100);
        feed.scrollBy(0, 100000);
        // After the retried page the adapter holds 18 items, one more than the header and all 16
        // posts.
        waitFor(() -> feed.getAdapter().getItemCount() == 1 + 16 + 1);
        feed.scrollBy(0, 100000);
        // The first post made is listed last, so it appears only after scrolling to the end.
        waitFor(() -> shown().contains("第0条P" + tag));
    }

    @Test
    public void postShowsItsImageVideoAndPlace() throws Exception {
        search(tag);
        waitFor(() -> shown().equals(List.of("苏州配件" + tag, "上海叉车" + tag)));
        // Newest first: row 1 is the video post and row 2 the photo post.
        View video = row(1), photo = row(2);
        photo.findViewById(R.id.iv_single_photo).performClick();
        // handleBackPressed returns true only when the image viewer is open and can be closed.
        assertTrue(main.getImageWatcherHelper().handleBackPressed());

        FrameLayout player = video.findViewById(R.id.player_container);
        int before = player.getChildCount();
        video.findViewById(R.id.video_view).findViewById(R.id.start_play).performClick();
        // Starting playback adds exactly one child to the row's player container.
        assertEquals(before + 1, player.getChildCount());

        video.findViewById(R.id.tv_address).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MapViewActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries the post's latitude and address.
        assertEquals(31.2, map.getDoubleExtra("lat", 0), 0.001);
        assertEquals("江苏省苏州市", map.getStringExtra("address"));

        // A text-only post shown in the row that held the photo shows no photo.
        post(App.getUserid(), 2, "纯文字" + tag, "上海市", "", 0);
        search("上海叉车" + tag);
        waitFor(() -> shown().equals(List.of("上海叉车" + tag)));
        // The same row 1 shows a photo for the image post and then, rebound to the text post,
        // hides it.
        assertTrue(row(1).findViewById(R.id.iv_single_photo).isShown());
        search("纯文字" + tag);
        waitFor(() -> shown().equals(List.of("纯文字" + tag)));
        assertFalse(row(1).findViewById(R.id.iv_single_photo).isShown());

        // A video played in row 2, then a shorter list: coming back to the screen plays no stale row.
        search(tag);
        waitFor(() -> shown().size() == 3);
        row(2).findViewById(R.id.video_view).findViewById(R.id.start_play).performClick();
        search("纯文字" + tag);
        waitFor(() -> shown().equals(List.of("纯文字" + tag)));
        // Row 2 was playing before the list shrank to one post; pausing and resuming must then
        // finish without error.
        controller.pause().resume();
    }
}
