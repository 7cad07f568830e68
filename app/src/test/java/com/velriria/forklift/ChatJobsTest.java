/*
 * Robolectric tests of the chat screens against ForkliftServer, ImService and JMessageClient. Each
 * test registers two fresh accounts through the real ApiService, makes one of them (me) the App
 * user signed in to IM, and has the other (seller) send messages through ImService.deliver.
 * Screens are built with Robolectric and driven by clicks, key events and touch events, while
 * settle advances the main looper so that server replies and IM events arrive. Chat rows are
 * reached by scrolling and laying out the RecyclerView by hand, and private fields such as
 * badgeView, mMediaPlayer and popupwindow are read by reflection.
 */
package com.velriria.forklift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.velriria.forklift.api.ApiService;
import com.velriria.forklift.api.RetrofitFactory;
import com.velriria.forklift.api.bean.UserEntity;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.buy.activity.MainActivity;
import com.velriria.forklift.module.buy.fragment.ChatFragment;
import com.velriria.forklift.module.chat.ChattingActivity;
import com.velriria.forklift.module.chat.ChattingSystemActivity;
import com.velriria.forklift.module.chat.ReportChatActivity;
import com.velriria.forklift.module.chat.SelectChatActivity;
import com.velriria.forklift.module.my.activity.ChatUserInfoActivity;
import com.velriria.forklift.receiver.NotificationClickEventReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import forklift.server.ForkliftServer;
import standin.im.ImService;

/**
 * Jobs X1-X5 (messages) on the IM and backend stand-ins; the receive path; the record picker; send failure and a refused report.
 * The receiver and the list fragment are made here as MainActivity makes them (its badge: MainActivity tests).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private Context app;
    private ApiService api;
    private UserEntity seller, me;

    @Before
    public void setUp() throws Exception {
        ForkliftServer.start();
        app = RuntimeEnvironment.getApplication();
        api = RetrofitFactory.getInstance().API();
        // Two new accounts for every test. me becomes the App user and signs in to IM using its
        // chat id as both name and password.
        seller = user();
        me = user();
        App.setUser(me);
        App.setUserid(me.userid);
        JMessageClient.login(me.getChatId(), me.getChatId(), null);
        // Granted up front, so screens that check these media permissions find them already held.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // Settles for 2 s, which gives the network and IM work started during create time to
        // arrive.
        settle(2000);
        return a;
    }

    /**
     * Same stepping as elsewhere: 100 ms of looper time for every 20 ms of real sleep.
     * settle(2000) is 20 steps.
     */
    private static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Collects the non-empty texts of visible views, depth first. A hidden parent skips its whole
     * subtree, so a gone banner or label adds nothing. This lets a row's content be checked
     * without knowing its view ids.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * The phone is 136 followed by the last eight digits of nanoTime, so nanoTime 12345678901
     * gives 13645678901. The two calls in setUp run at different times, which gives two different
     * accounts.
     */
    private UserEntity user() throws IOException {
        String phone = String.format("136%08d", System.nanoTime() % 100000000);
        api.mobileCode(phone).execute();
        // Requests a code, then logs in with the code the server recorded. getData is the new
        // account's UserEntity.
        return api.loginByMobile(phone, ForkliftServer.smsCode(phone)).execute().body().getData();
    }

    /** Taps the notification of the latest message, as NotificationClickEventReceiver (made by MainActivity) sees it. */
    private Intent tapNotification() throws Exception {
        // The receiver is constructed only for its side effect. The instance is not kept.
        new NotificationClickEventReceiver(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is tapped, so the test must have caused just the one
        // it means. Sending its contentIntent stands for the user's tap.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        settle(1000);
        // The started chat is read from the application's queue, not from an activity's.
        return shadowOf((android.app.Application) app).getNextStartedActivity();
    }

    /**
     * Looks only at fields declared on the object's own class. A field inherited from a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Builds ChattingActivity straight from the given extras and overrides any component. It does
     * not settle, so callers settle when they need replies.
     */
    private ChattingActivity chat(Intent intent) {
        return Robolectric.buildActivity(ChattingActivity.class, intent.setClass(app, ChattingActivity.class)).setup().get();
    }

    private static RecyclerView.Adapter<?> rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.chatting_list)).getAdapter();
    }

    /**
     * Scrolls to position i, then measures and lays out the list at 1080 by 5000. Without a layout
     * pass no holders are bound, and findViewHolderForAdapterPosition returns null.
     */
    private static View row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.chatting_list);
        rv.scrollToPosition(i);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Long-pressing the right-hand bubble, which is the own message, opens the message dialog and
     * clicks its delete item. Position i must therefore hold an own message.
     */
    private static void deleteRow(Activity a, int i) {
        row(a, i).findViewById(R.id.message_rightBubble).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.message_delete).performClick();
    }

    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.chatting_content)).setText(text);
        a.findViewById(R.id.chatting_send).performClick();
    }

    /**
     * The photo button starts the picker. Instead of running the picker, its result is fed back as
     * if one temporary JPEG had been chosen, and the screen then settles to send it.
     */
    private void pickImage(ChattingActivity a) throws Exception {
        a.findViewById(R.id.ll_photo).performClick();
        settle(200);
        Intent pick = shadowOf(a).getNextStartedActivity();
        Image img = new Image(Uri.fromFile(File.createTempFile("car", ".jpg")), "car.jpg", 0, "", "image/jpeg", 0);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePickerActivity.EXTRA_IMAGES, new ArrayList<>(Collections.singletonList(img))));
        settle(300);
    }

    /**
     * JSON for the chatObj extra: the listing's card fields plus the seller's userid and
     * jiguang_name, which link the chat to the seller account made in setUp.
     */
    private String chatObj() {
        return "{\"name\":\"合力3吨\",\"year\":\"2019\",\"price\":\"面议\",\"provinceName\":\"上海市\",\"cityName\":\"\",\"address\":\"黄浦区\","
                + "\"picfmid_img\":{\"savename\":\"http://img/a.jpg\"},\"pic_img\":[{\"savename\":\"http://img/a.jpg\"}],"
                + "\"userInfo\":{\"userid\":" + seller.userid + ",\"jiguang_name\":\"" + seller.jiguang_name + "\",\"headimgurl\":\"\"}}";
    }

    @Test
    public void x1ConversationListWithBannerAndUnread() throws Exception {
        // Notifications are disabled, and the test expects the list to show its cv_notify banner.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment f = new ChatFragment();
        // commitNow attaches the fragment synchronously. The visible hint then marks it as the
        // shown page, as a pager would.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.setUserVisibleHint(true);
        ImService.deliver(seller.jiguang_name, "还在卖吗");
        settle(500);
        View banner = host.findViewById(R.id.cv_notify);
        assertEquals(View.VISIBLE, banner.getVisibility());
        host.findViewById(R.id.fl_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        // The conversation list is the first child of fl_message, so it is reached by position
        // rather than by id.
        RecyclerView list = (RecyclerView) ((ViewGroup) host.findViewById(R.id.fl_message)).getChildAt(0);
        View conv = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(conv).contains("还在卖吗"));
        // The row shows the unread count 1 as text next to the last message.
        assertTrue(texts(conv).contains("1"));
        assertEquals(1, JMessageClient.getAllUnReadMsgCount());
        conv.performClick();
        assertEquals(seller.jiguang_name, shadowOf(host).getNextStartedActivity().getStringExtra("chatId"));
    }

    @Test
    public void x2ChatWithSellerFromAListingThenTheReplyIsCountedAndOpened() throws Exception {
        // System property read by the server during this test and set to 0.
        System.setProperty("forklift.memberDelayMinutes", "0");
        // A four-byte body named a.png is uploaded. The returned image id becomes the listing's
        // imglist, and addCarInfo must answer with code 0.
        okhttp3.MultipartBody.Part png = okhttp3.MultipartBody.Part.createFormData("filename", "a.png",
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        HashMap<String, Object> car = new HashMap<>();
        car.put("userid", seller.userid);
        car.put("pinpai", "3");
        car.put("tonnage", 2);
        car.put("number", 32);
        car.put("year", "2020");
        car.put("price", "3.5");
        car.put("content", "车况好");
        car.put("address", "江苏省苏州市");
        car.put("imglist", "" + api.uploadDynamicImage(png).execute().body().getImageid());
        assertEquals(0, api.addCarInfo(car).execute().body().getCode());
        com.velriria.forklift.utils.SPUtils.putBoolean(app, "agreement", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.buy_list);
        // Waits up to 100 settles for at least two rows, because the chat button of row 1 is used
        // next.
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() < 2; i++) settle(100);
        rv.scrollToPosition(1);
        settle(300);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buyList_chat).performClick();
        // The chat button must start TUIC2CChatActivity. The double cast lets Robolectric build it
        // as a plain Activity.
        org.robolectric.android.controller.ActivityController<Activity> tui = Robolectric.buildActivity(
                (Class<Activity>) (Class<?>) com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle(1000);
        assertEquals("丰田8FD25", ((TextView) tui.get().findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.message_carTitle)).getText().toString());
        // The first message in the seller conversation must be known to ImService by its id.
        ImService.Msg card = ImService.conv(seller.jiguang_name).msgs.get(0);
        assertNotNull(ImService.find(card.id, seller.jiguang_name));
        // The chat screen is torn down, so the reply below arrives while no chat with the seller
        // is open.
        tui.pause().stop().destroy();

        // The seller's reply: counted on the Messages tab, opened from the conversation list.
        ImService.deliver(seller.jiguang_name, "还在的");
        settle(1000);
        // badgeView is a private field of MainActivity. One unread reply must show as 1.
        assertEquals("1", ((q.rorbin.badgeview.QBadgeView) field(main, "badgeView")).getBadgeText());
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.navigation_messages);
        // Switching to the Messages tab shows the conversation list in fl_message.
        settle(1000);
        RecyclerView list = (RecyclerView) ((ViewGroup) main.findViewById(R.id.fl_message)).getChildAt(0);
        View conv = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(conv).contains("还在的"));
        conv.performClick();
        assertEquals(seller.jiguang_name, shadowOf(main).getNextStartedActivity().getStringExtra("chatId"));
    }

    @Test
    public void x3JMessageChatFromNotification() throws Exception {
        // init(app, true) is called before the delivery, so the message it sees posts the
        // notification tapped below.
        JMessageClient.init(app, true);
        ImService.deliver(seller.jiguang_name, "你好");
        ChattingActivity a = (ChattingActivity) launch(tapNotification());
        TextView nick = a.findViewById(R.id.chatting_nickName);
        for (int i = 0; i < 50 && nick.getText().length() == 0; i++) settle(100); // the name comes from the server
        assertEquals(seller.nickname, nick.getText().toString());
        // At first only the delivered 你好 is in the list.
        assertEquals(1, rows(a).getItemCount());
        View switcher = a.findViewById(R.id.chatting_inputMethodSwitch), rec = a.findViewById(R.id.chatting_recordBtn);
        // The first tap on the switcher shows the text field and hides the record button. The
        // later tap brings the record button back.
        switcher.performClick();
        assertTrue(a.findViewById(R.id.chatting_content).isShown() && !rec.isShown());
        send(a, "在的");
        EditText input = a.findViewById(R.id.chatting_content);
        input.setText("价格可谈");
        // An Enter key-up also sends, which adds the third row.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        pickImage(a);
        switcher.performClick();
        assertTrue(rec.isShown());
        // Pressing the record button starts a recording. 2.5 s of looper time pass before the
        // release below.
        rec.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(new File(a.getMRecorderUtils().getRecordFilePath()).createNewFile()); // what the microphone writes
        settle(2500);
        rec.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // Five rows: the received 你好, the two texts (sent by button and by Enter), the image and
        // the voice clip.
        assertEquals(5, rows(a).getItemCount());
        // Every message JMessageClient holds for the conversation must also be found on ImService,
        // so none of them stayed local.
        for (Message m : Conversation.createSingleConversation(seller.jiguang_name).getAllMessage())
            assertNotNull(ImService.find(m.getId(), seller.jiguang_name));
        // Tapping the peer's avatar in row 0 must open ChatUserInfoActivity with the seller's
        // userid as a string.
        row(a, 0).findViewById(R.id.message_leftAvatar).performClick();
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(seller.userid), profile.getStringExtra("id"));

        // A voice file that could not be played plays on the next tap.
        DataSource clip = DataSource.toDataSource(new File(a.getMRecorderUtils().getRecordFilePath()).getAbsolutePath());
        // On the first tap the player throws for this source. After the reset, the source gets
        // 3000 ms of media info with no prepare delay, so the second tap plays.
        ShadowMediaPlayer.addException(clip, new IOException("not ready"));
        row(a, 4).findViewById(R.id.message_rightBubble).performClick();
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.addMediaInfo(clip, new ShadowMediaPlayer.MediaInfo(3000, 0));
        row(a, 4).findViewById(R.id.message_rightBubble).performClick();
        // mMediaPlayer belongs to the list adapter, not to the activity.
        assertTrue(((MediaPlayer) field(rows(a), "mMediaPlayer")).isPlaying());
        // Two own texts deleted one after the other: the image below them stays shown.
        deleteRow(a, 1);
        settle(500);
        deleteRow(a, 1);
        settle(500);
        assertTrue(row(a, 1).findViewById(R.id.message_rightImage).isShown());
        assertEquals(3, Conversation.createSingleConversation(seller.jiguang_name).getAllMessage().size());
    }

    @Test
    public void x3NotificationAfterANewLoginOpensItsChatOnce() throws Exception {
        // As in a new process: no event receiver of earlier tests' screens.
        Field receivers = JMessageClient.class.getDeclaredField("receivers");
        receivers.setAccessible(true);
        ((List<?>) receivers.get(null)).clear();
        // Re-initialized after the clear, so a new set of screens registers its receivers from
        // scratch.
        JMessageClient.init(app, true);
        com.velriria.forklift.utils.SPUtils.putBoolean(app, "agreement", true);
        // The first MainActivity is created and destroyed while the second stays. A receiver left
        // registered by the first would show up as a second chat start.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup();
        ImService.deliver(seller.jiguang_name, "你好");
        // The loop below drains activities started before the tap, so only those caused by the tap
        // are counted.
        settle(500);
        while (shadowOf((android.app.Application) app).getNextStartedActivity() != null) ;
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).contentIntent.send();
        settle(1000);
        // Counts every ChattingActivity started by the tap. Exactly one must be started.
        int chats = 0;
        for (Intent i; (i = shadowOf((android.app.Application) app).getNextStartedActivity()) != null; )
            if (ChattingActivity.class.getName().equals(i.getComponent().getClassName())) chats++;
        assertEquals(1, chats);
    }

    @Test
    public void x4ReportChatWithPickedRecords() throws Exception {
        // The chat is opened from a listing. The car card, the sent text and the seller's reply
        // make three rows, and the card shows the listing's name.
        ChattingActivity a = chat(new Intent().putExtra("chatObj", chatObj()));
        send(a, "这台车还在吗");
        ImService.deliver(seller.jiguang_name, "在");
        settle(300);
        assertEquals(3, rows(a).getItemCount());
        assertEquals("合力3吨", ((TextView) row(a, 0).findViewById(R.id.message_carTitle)).getText().toString());
        row(a, 0).findViewById(R.id.message_carImage).performClick();

        // Tapping the car image is followed straight away by opening the report screen from the
        // same chat.
        ReportChatActivity report = (ReportChatActivity) launch(reportIntent(a));
        report.findViewById(R.id.fl_choose_message).performClick();
        Intent pickIntent = shadowOf(report).getNextStartedActivity();
        SelectChatActivity pick = Robolectric.buildActivity(SelectChatActivity.class, pickIntent).setup().get();
        // Two records are ticked in the picker, and its label must count them.
        row(pick, 1).findViewById(R.id.iv_select).performClick();
        row(pick, 2).findViewById(R.id.iv_select).performClick();
        assertEquals("已选择2条记录", ((TextView) pick.findViewById(R.id.tv_msg_num)).getText().toString());
        pick.findViewById(R.id.chatting_confirm).performClick();
        // The picker's result is handed back to the report screen by hand, because Robolectric
        // does not pass results between these activities.
        shadowOf(report).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("已选择2条聊天记录", ((TextView) report.findViewById(R.id.tv_message_num)).getText().toString());
        ((EditText) report.findViewById(R.id.et_phone)).setText("13800000000");
        // Submitting with two records and a contact phone must show 提交成功 and finish the screen.
        report.findViewById(R.id.btn_commit).performClick();
        settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void pickerKeepsEachRowsSelectionPlaysOneClipAtATimeAndDeletes() throws Exception {
        // One image and two 3-second voice clips are sent as me, with each clip file registered
        // with the player as 3000 ms long. Then 20 texts arrive from the seller, making 23
        // records.
        Conversation c = Conversation.createSingleConversation(seller.jiguang_name);
        JMessageClient.sendMessage(c.createSendImageMessage(File.createTempFile("car", ".jpg")));
        for (int k = 0; k < 2; k++) {
            File f = File.createTempFile("voice", ".amr");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
            JMessageClient.sendMessage(c.createSendVoiceMessage(f, 3));
        }
        for (int k = 0; k < 20; k++) ImService.deliver(seller.jiguang_name, "第" + k + "条");
        SelectChatActivity pick = Robolectric.buildActivity(SelectChatActivity.class,
                new Intent(app, SelectChatActivity.class).putExtra("chatUserName", seller.jiguang_name)).setup().get();
        settle(300);
        // A message from another peer after the picker opened must not join its list, so the count
        // stays 23.
        ImService.deliver("chanche@99999", "别的人");
        assertEquals(23, rows(pick).getItemCount());

        // Select the newest record, then scroll up through all in a short window.
        RecyclerView rv = pick.findViewById(R.id.chatting_list);
        // A list 300 px high shows only a few rows, so scrolling recycles holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        View newest = rv.getChildAt(rv.getChildCount() - 1);
        int selected = rv.getChildAdapterPosition(newest);
        newest.findViewById(R.id.iv_select).performClick();
        // Thirty scrolls of 100 px move about 3000 px up through the list. On each step, every
        // visible tick must be non-white only at the one selected position.
        for (int k = 0; k < 30; k++) {
            rv.scrollBy(0, -100);
            for (int v = 0; v < rv.getChildCount(); v++) {
                ImageView icon = rv.getChildAt(v).findViewById(R.id.iv_select);
                // The tick icon's GradientDrawable colour tells the states apart: white is
                // unselected.
                boolean green = ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor() != Color.WHITE;
                assertEquals(rv.getChildAdapterPosition(rv.getChildAt(v)) == selected, green);
            }
        }

        // The own photo opens the viewer; a second clip stops the first.
        row(pick, 0).findViewById(R.id.message_rightBubble).performClick();
        // A true result is taken as the image viewer being open.
        assertTrue(pick.getImageWatcherHelper().handleBackPressed());
        row(pick, 1).findViewById(R.id.message_rightBubble).performClick();
        MediaPlayer first = (MediaPlayer) field(rows(pick), "mMediaPlayer");
        // Starting the second clip must end the first player (state END) and play the new one.
        row(pick, 2).findViewById(R.id.message_rightBubble).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(((MediaPlayer) field(rows(pick), "mMediaPlayer")).isPlaying());

        // Two own clips deleted one after the other: the record below them moves up.
        deleteRow(pick, 1);
        settle(500);
        deleteRow(pick, 1);
        settle(500);
        // Rows 1 and 2 were the two own clips. After both are deleted, row 1 holds the seller's
        // first text 第0条.
        assertTrue(texts(row(pick, 1)).contains("第0条"));
    }

    private static Intent reportIntent(ChattingActivity a) throws Exception {
        // The more button opens a popup kept in the private popupwindow field. Its report item
        // starts ReportChatActivity.
        a.findViewById(R.id.chatting_more).performClick();
        ((PopupWindow) field(a, "popupwindow")).getContentView().findViewById(R.id.tv_report).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void x5SystemNotices() throws Exception {
        // Submitting a real-name application as me, with front and back image ids 1, leads to the
        // review notice checked below.
        HashMap<String, Object> m = new HashMap<>();
        m.put("userid", me.userid);
        m.put("realname", "张三");
        m.put("idcard", "11010119900307123X");
        m.put("zhengmian", "1");
        m.put("fanmian", "1");
        api.sellerSave(m).execute();
        JMessageClient.init(app, true);
        // A message from the system account must open ChattingSystemActivity from its
        // notification.
        ImService.deliver("system", "您有一条系统通知");
        Activity notices = launch(tapNotification());
        assertTrue(notices instanceof ChattingSystemActivity);
        assertTrue(texts(notices.getWindow().getDecorView()).contains("您的实名认证申请已提交，正在审核"));
        // After the screen has shown the notices, the server must report 0 unread as the message
        // of getNotifyNum for me.
        assertEquals("0", api.getNotifyNum(me.userid, 0).execute().body().getMessage());
    }

    @Test
    public void receivePathKeepsOtherPeersApartAndCountsUnread() throws Exception {
        // This chat is tied to the seller through the chatUserName and ChatUserId extras.
        ChattingActivity a = chat(new Intent().putExtra("chatUserName", seller.jiguang_name).putExtra("ChatUserId", "" + seller.userid));
        // A message from another peer must stay out of this chat's rows, and only raises the back
        // label to 消息（1）.
        ImService.deliver("chanche@99999", "别的人");
        settle(300);
        assertEquals(0, rows(a).getItemCount());
        assertEquals("消息（1）", ((TextView) a.findViewById(R.id.chatting_back)).getText().toString());
        ImService.deliver(seller.jiguang_name, "卖家回复");
        settle(300);
        assertEquals(1, rows(a).getItemCount());
        // The seller's message shows in the open chat, so the only unread message overall is the
        // other peer's: 1, held by that conversation.
        assertEquals(1, JMessageClient.getAllUnReadMsgCount());
        assertEquals(1, ImService.conv("chanche@99999").unread);
        // A car card sent without its image list: tapping its picture opens nothing.
        HashMap<String, String> card = new HashMap<>();
        card.put("name", "合力3吨");
        card.put("image", "http://img/a.jpg");
        // The card carries only name, image and money, with no image list.
        card.put("money", "0");
        ImService.deliverCustom(seller.jiguang_name, card);
        settle(300);
        row(a, 1).findViewById(R.id.message_carImage).performClick();
        // Nothing opened, so there is no viewer to close and handleBackPressed returns false.
        assertFalse(a.getImageWatcherHelper().handleBackPressed());
    }

    @Test
    public void sendFailureAndRefusedReport() throws Exception {
        ChattingActivity a = chat(new Intent().putExtra("chatUserName", seller.jiguang_name).putExtra("ChatUserId", "" + seller.userid));
        // With IM logged out, the image send must fail with 图片发送失败, and the text is sent too while
        // logged out.
        JMessageClient.logout();
        pickImage(a);
        assertEquals("图片发送失败", ShadowToast.getTextOfLatestToast());
        send(a, "发不出去");
        JMessageClient.login(me.getChatId(), me.getChatId(), null);
        // After logging back in, none of the conversation's messages may be found on ImService.
        for (Message m : Conversation.createSingleConversation(seller.jiguang_name).getAllMessage())
            assertNull(ImService.find(m.getId(), seller.jiguang_name));

        ReportChatActivity report = (ReportChatActivity) launch(reportIntent(a));
        report.findViewById(R.id.fl_choose_message).performClick();
        Intent pickIntent = shadowOf(report).getNextStartedActivity();
        // A single record id 424242 is returned from the picker, and the server refuses it.
        shadowOf(report).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().putExtra("msgIds", new ArrayList<>(Collections.singletonList("424242"))));
        report.findViewById(R.id.btn_commit).performClick();
        settle(1000);
        // The refusal shows 聊天记录不存在 and the report screen stays open.
        assertEquals("聊天记录不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }
}
