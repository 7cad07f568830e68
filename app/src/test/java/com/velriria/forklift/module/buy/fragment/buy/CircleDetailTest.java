/*
 * Exercises CircleDetailActivity against ForkliftServer, with data made through the same
 * ApiService the app uses. setUp logs in a fresh poster and publishes one post with one top-level
 * comment and three replies to it. It then logs in a second fresh user, so App's current user
 * during each test is not the poster. waitFor and openFeed are shared with the other circle tests.
 * waitFor advances the main looper 20 ms and sleeps 10 ms per round, up to 300 rounds. That is 6 s
 * of looper time, after which its last check fails with no message.
 */
package com.velriria.forklift.module.buy.fragment.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.velriria.forklift.R;
import com.velriria.forklift.api.ApiService;
import com.velriria.forklift.api.RetrofitFactory;
import com.velriria.forklift.api.bean.UserEntity;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.buy.activity.MainActivity;
import com.velriria.forklift.module.buy.fragment.buy.activity.CircleDetailActivity;
import com.velriria.forklift.module.buy.fragment.buy.adapter.CommentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import forklift.server.ForkliftServer;

/** Job C3 (post detail: comment, reply, delete, more replies) and its rules, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailTest {
    private ApiService api;
    /**
     * The poster's account, kept for its userid and its nickname, which the reply hint shows.
     */
    private UserEntity poster;
    /**
     * Id of the post returned by releaseDynamic; every test opens this post.
     */
    private int post;
    /**
     * Id of the poster's top-level comment, which the three replies point to as replyid.
     */
    private int theirComment;

    @Before
    public void setUp() throws IOException {
        ForkliftServer.start();
        api = RetrofitFactory.getInstance().API();
        // 139 plus up to eight digits of nanoTime, so each run logs in with a new number.
        poster = login("139" + (System.nanoTime() % 100000000));
        HashMap<String, Object> m = new HashMap<>();
        m.put("userid", poster.userid);
        m.put("cateid", 1);
        m.put("title", "出售3吨叉车");
        m.put("remarks", "出售3吨叉车");
        m.put("address", "上海市黄浦区");
        post = api.releaseDynamic(m).execute().body().getData();
        theirComment = reply(poster.userid, "有意者联系", 0);
        for (int i = 0; i < 3; i++) reply(poster.userid, "补充" + i, theirComment);
        // The second login replaces App's user, so the current user owns none of the seeded
        // comments.
        login("138" + (System.nanoTime() % 100000000));
    }

    private UserEntity login(String phone) throws IOException {
        // A code is requested first, and ForkliftServer.smsCode reads it back, so the login step
        // needs no real message.
        api.mobileCode(phone).execute();
        UserEntity u = api.loginByMobile(phone, ForkliftServer.smsCode(phone)).execute().body().getData();
        // App gets both the user and its id set, as the screens read either one.
        App.setUser(u);
        App.setUserid(u.userid);
        return u;
    }

    /**
     * replyid 0 makes a top-level comment, and any other value makes a reply to that comment id.
     * Returns the new comment's id.
     */
    private int reply(int userid, String text, int replyid) throws IOException {
        HashMap<String, Object> m = new HashMap<>();
        m.put("userid", userid);
        m.put("qzid", post);
        m.put("remarks", text);
        m.put("replyid", replyid);
        return api.replyComment(m).execute().body().getData().getId();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Opens the main screen's circle tab (its first load), then, once that has answered, refreshes it
     * as MainActivity.circlePage does and waits for that too: no stale page 1 is left in flight.
     */
    static RecyclerView openFeed(MainActivity main) throws InterruptedException {
        ((ViewPager) main.findViewById(R.id.buy_viewPager)).setCurrentItem(2);
        // The feed's grandparent is the circle tab's root, which also holds the progress view and
        // the refresh layout used below.
        RecyclerView feed = main.findViewById(R.id.rv_dynamics);
        View circle = (View) feed.getParent().getParent();
        // The first load counts as done once the progress view is GONE.
        waitFor(() -> circle.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        main.circlePage();
        SmartRefreshLayout refresh = circle.findViewById(R.id.refresh_layout);
        // RefreshState.None means the refresh's reply has been handled.
        waitFor(() -> refresh.getState() == RefreshState.None);
        return feed;
    }

    /**
     * The circleId extra names the post, and setup runs the whole lifecycle so the detail load
     * starts at once.
     */
    private CircleDetailActivity open(int id) {
        return Robolectric.buildActivity(CircleDetailActivity.class, new Intent().putExtra("circleId", id)).setup().get();
    }

    private static View row(RecyclerView rv, int position) throws InterruptedException {
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The opener's click shows the comment dialog, which the activity reuses, so its input and
     * publish button are read back through getCommentDialog.
     */
    private static void send(CircleDetailActivity a, View opener, String text) {
        opener.performClick();
        ((EditText) a.getCommentDialog().findViewById(R.id.ed_comment_input)).setText(text);
        a.getCommentDialog().findViewById(R.id.tv_publish).performClick();
    }

    @Test
    public void commentReplyDeleteMineAndMoreReplies() throws Exception {
        CircleDetailActivity a = open(post);
        RecyclerView rv = a.findViewById(R.id.rv_comment);
        CommentAdapter comments = (CommentAdapter) rv.getAdapter();
        waitFor(() -> comments.getItemCount() == 1);
        TextView more = row(rv, 0).findViewById(R.id.tv_reply_count);
        // The collapsed reply text is checked before expanding; after the click the comment holds
        // all three replies.
        assertEquals("展开1条回复", more.getText().toString());
        more.performClick();
        waitFor(() -> comments.getDatas().get(0).getReplyList().size() == 3);

        // A new top-level comment goes to index 0, so the poster's comment moves to row 1.
        send(a, a.findViewById(R.id.tv_comment), "还在吗");
        waitFor(() -> comments.getItemCount() == 2);
        assertEquals("还在吗", comments.getDatas().get(0).getRemarks());
        // Clicking the poster's comment sends a reply to it, which takes its replies from 3 to 4.
        send(a, row(rv, 1), "多少钱");
        waitFor(() -> comments.getDatas().get(1).getReplyList().size() == 4);
        // 6 = 1 seeded comment + 3 seeded replies + the new comment + the new reply.
        assertEquals("6", ((TextView) a.findViewById(R.id.tv_message_num)).getText().toString());

        RecyclerView replies = row(rv, 1).findViewById(R.id.rv_reply);
        // The new reply is first in that list and is the current user's own, so clicking it offers
        // the delete dialog.
        row(replies, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> comments.getDatas().get(1).getReplyList().size() == 3);
        // Row 0 is the current user's own comment, and deleting it leaves one comment; the count
        // drops to 4, as both the comment and the reply are gone.
        row(rv, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        waitFor(() -> comments.getItemCount() == 1);
        assertEquals("4", ((TextView) a.findViewById(R.id.tv_message_num)).getText().toString());

        // Leaving hands back the new count and the text of the remaining comment, so the feed can
        // update its row.
        a.onBackPressed();
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(4, result.getIntExtra("commentNum", 0));
        assertEquals("有意者联系", result.getStringExtra("lastComment"));
    }

    @Test
    public void someoneElsesCommentOffersReplyNotDelete() throws Exception {
        CircleDetailActivity a = open(post);
        RecyclerView rv = a.findViewById(R.id.rv_comment);
        CommentAdapter comments = (CommentAdapter) rv.getAdapter();
        waitFor(() -> comments.getItemCount() == 1);
        row(rv, 0).performClick();
        // Someone else's comment opens no dialog, only the input, with a hint addressed to the
        // poster.
        assertNull(ShadowDialog.getLatestDialog());
        EditText input = a.getCommentDialog().findViewById(R.id.ed_comment_input);
        assertEquals("回复 " + poster.nickname + ":", input.getHint().toString());
        input.setText("能便宜点吗");
        a.getCommentDialog().findViewById(R.id.tv_publish).performClick();
        waitFor(() -> comments.getDatas().get(0).getReplyList().size() == 3);
        // The new reply is placed first in that comment's reply list.
        assertEquals("能便宜点吗", comments.getDatas().get(0).getReplyList().get(0).getRemarks());
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        CircleDetailActivity a = open(post);
        CommentAdapter comments = (CommentAdapter) ((RecyclerView) a.findViewById(R.id.rv_comment)).getAdapter();
        waitFor(() -> comments.getItemCount() == 1);
        a.findViewById(R.id.tv_comment).performClick();
        View publish = a.getCommentDialog().findViewById(R.id.tv_publish);
        // performClick runs the listener even on a GONE view, so this checks that the handler
        // itself rejects text made only of spaces.
        assertEquals(View.GONE, publish.getVisibility());
        ((EditText) a.getCommentDialog().findViewById(R.id.ed_comment_input)).setText("   ");
        publish.performClick();
        waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, comments.getItemCount());
    }

    @Test
    public void moreCommentsLoadAtTheEndAndAFailedLoadIsAskedAgain() throws Exception {
        // Makes 16 top-level comments, of which the first page shows 15.
        for (int i = 0; i < 15; i++) reply(poster.userid, "评论" + i, 0);
        CircleDetailActivity a = open(post);
        CommentAdapter comments = (CommentAdapter) ((RecyclerView) a.findViewById(R.id.rv_comment)).getAdapter();
        waitFor(() -> comments.getItemCount() == 15);
        View scroll = a.findViewById(R.id.scrollView);
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh_layout);
        // Port 1 on the loopback address has nothing listening, so the load-more started by the
        // scroll is expected to fail to connect.
        System.setProperty("forklift.baseUrl", "http://127.0.0.1:1/");
        scroll.scrollBy(0, 100000);
        assertEquals(RefreshState.Loading, refresh.getState());
        // After the failure the layout returns to None, and starting the server again lets the
        // next load succeed.
        waitFor(() -> refresh.getState() == RefreshState.None);
        ForkliftServer.start();
        // Scrolling back a little and then to the end starts a second load-more; the 16th comment
        // shows that the failed page was asked for again rather than skipped.
        scroll.scrollBy(0, -100);
        scroll.scrollBy(0, 100000);
        waitFor(() -> comments.getItemCount() == 16);
    }

    @Test
    public void detailArrivingAfterLeavingIsDropped() throws Exception {
        // Only create runs, and the activity is destroyed before the replies arrive.
        ActivityController<CircleDetailActivity> c = Robolectric.buildActivity(CircleDetailActivity.class, new Intent().putExtra("circleId", post)).create();
        CommentAdapter comments = (CommentAdapter) ((RecyclerView) c.get().findViewById(R.id.rv_comment)).getAdapter();
        c.destroy();
        // Waits until the comment reply has been delivered, then gives the detail reply time and
        // runs it. The test passes when delivering it to the destroyed activity throws nothing.
        waitFor(() -> comments.getItemCount() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serverErrorIsShown() throws Exception {
        // There is no post with id -1, and the server's error message is expected as a toast.
        open(-1);
        waitFor(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
