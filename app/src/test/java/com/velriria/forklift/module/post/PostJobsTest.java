/*
 * Drives the forklift post flows end to end in Robolectric against a local ForkliftServer. Each
 * test logs in a fresh phone number so that server-side lists start empty for that user. The tests
 * then work the real screens by tapping, dragging, picking and submitting, and check the outcome
 * in three places: the UI, the PostProgressEvent values collected over EventBus, and the server
 * read back through the Retrofit ApiService. Changing the "forklift.baseUrl" system property sends
 * requests to an unreachable port or to a local server that always answers 503, and the next
 * ForkliftServer.start() is followed by steps that reach the server again.
 */
package com.velriria.forklift.module.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.velriria.forklift.R;
import com.velriria.forklift.api.ApiService;
import com.velriria.forklift.api.RetrofitFactory;
import com.velriria.forklift.api.bean.MyCarListBean;
import com.velriria.forklift.api.bean.UserEntity;
import com.velriria.forklift.api.bean.WantBuyListBean;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.buy.activity.WantBuyActivity;
import com.velriria.forklift.module.buy.bean.PostProgressEvent;
import com.velriria.forklift.module.buy.fragment.PostFragmentV2;
import com.velriria.forklift.module.buy.activity.MainActivity;
import com.velriria.forklift.utils.SPUtils;
import com.velriria.forklift.utils.SharedPreferenceUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velriria.forklift.module.my.activity.EditMyCarInfoActivity;
import com.velriria.forklift.module.post.activity.BrandModelSelectorActivity;
import com.velriria.forklift.module.post.activity.PostWantBuyActivity;
import com.velriria.forklift.module.post.bean.PostImageEntity;

import forklift.server.ForkliftServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** P1-P3 through the post screen, the picker and the brand selector against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, sdk = 35)
public class PostJobsTest {
    /**
     * Seeded from the clock and incremented on every setUp, so each test in one JVM logs in a
     * different number; for example a value of 42 gives the phone "13900000042".
     */
    private static final AtomicInteger PHONE = new AtomicInteger((int) (System.nanoTime() % 100000));
    private ApiService api;
    private UserEntity user;
    private AppCompatActivity host;
    /**
     * Filled by onProgress; JUnit builds a new instance per test, so contains(-1) or contains(-2)
     * only sees events from the current test.
     */
    private final List<Integer> progress = new ArrayList<>();

    /** The device's gallery: MediaStore rows over files in the cache dir. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared static list that query reads; row i gets id i + 1, which is the id the test
         * registers stream suppliers for, so the two must stay in the same order.
         */
        static final List<File> FILES = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * MatrixCursor takes its columns from the caller's projection, and each row has five
         * values, so a query whose projection does not have exactly five columns fails on addRow.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = 0; i < FILES.size(); i++) c.addRow(new Object[]{i + 1L, FILES.get(i).getName(), 7L, "Camera", "image/jpeg"});
            return c;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Receives events only after setUp has registered this instance with the default EventBus.
     */
    @Subscribe
    public void onProgress(PostProgressEvent e) { progress.add(e.getProgress()); }

    @Before
    public void setUp() throws Exception {
        // The server is started before the ApiService is fetched and before login, and the
        // location property and permissions are set before any screen that reads them is built.
        ForkliftServer.start();
        api = RetrofitFactory.getInstance().API();
        System.setProperty("forklift.location", "31.23,121.47,上海,上海市黄浦区人民广场");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        user = login("139" + String.format("%08d", PHONE.incrementAndGet()));
        EventBus.getDefault().register(this);
    }

    /**
     * Requests a code, reads it back from ForkliftServer.smsCode, logs in with it, and stores the
     * user in App so the screens act as that user; the whole chain throws if any response body is
     * null.
     */
    private UserEntity login(String phone) throws Exception {
        api.mobileCode(phone).execute();
        UserEntity u = api.loginByMobile(phone, ForkliftServer.smsCode(phone)).execute().body().getData();
        App.setUserid(u.userid);
        App.setUser(u);
        return u;
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, draining the main looper and sleeping 20 ms each round, which is
        // roughly a ten-second ceiling before the final assertion fails with the given label.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A server that answers every request with an HTTP error status; returns its URL. */
    private static String failingServer() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back from getAddress() to build the
        // URL.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of -1 sends the 503 status with no body.
        down.createContext("/", ex -> { ex.sendResponseHeaders(503, -1); ex.close(); });
        down.start();
        return "http://127.0.0.1:" + down.getAddress().getPort() + "/";
    }

    private static File photo(String name) throws Exception {
        // Writes a 40×30 JPEG at quality 90 into the cache dir; calling it again with the same
        // name overwrites the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The main screen's Publish tab. */
    private PostFragmentV2 postScreen() throws Exception {
        // The flag is stored before MainActivity is built; host is also set here so that tapAdd
        // looks for started activities on this activity.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "agreement", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = main;
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.navigation_publish);
        // Waits until the PostFragmentV2 is both attached and resumed, because its views and
        // location callback are used next.
        await("publish tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(x -> x instanceof PostFragmentV2 && x.isResumed()));
        PostFragmentV2 f = (PostFragmentV2) main.getSupportFragmentManager().getFragments().stream().filter(x -> x instanceof PostFragmentV2).findFirst().get();
        // The address shown must match the last field of the "forklift.location" property set in
        // setUp before the screen counts as ready.
        await("location", () -> "上海市黄浦区人民广场".equals(text(f, R.id.post_address)));
        return f;
    }

    private static String text(PostFragmentV2 f, int id) {
        // Reads through the fragment's rootView, so it works only after the fragment has created
        // its view.
        return ((TextView) f.rootView.findViewById(id)).getText().toString();
    }

    private static int cellOf(PostFragmentV2 f, int type) {
        List<PostImageEntity> data = f.getMImageGridAdapter().getData();
        // Returns the first grid index whose entry has the given type, or -1 when none does; with
        // 18 photos the image add cell is gone and this returns -1 for type 3.
        for (int i = 0; i < data.size(); i++) if (data.get(i).getType() == type) return i;
        return -1;
    }

    /** Taps the add cell of a type (3 image, 4 video) as a finger would and returns the picker intent it starts. */
    private Intent tapAdd(PostFragmentV2 f, int type) throws Exception {
        RecyclerView rv = f.rootView.findViewById(R.id.recycler_photo);
        // Waits for the cell to be laid out; if the type is absent, cellOf returns -1 and the wait
        // times out.
        await("grid laid out", () -> rv.getLayoutManager().findViewByPosition(cellOf(f, type)) != null);
        View cell = rv.getLayoutManager().findViewByPosition(cellOf(f, type));
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The tap goes through the RecyclerView's dispatchTouchEvent at the cell's centre, with
        // DOWN and UP 40 ms apart, so the adapter's own click handling runs rather than a direct
        // performClick.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        // Returns the intent the fragment launched; a tap that launches nothing gives null here
        // and a NullPointerException.
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    /** Long-presses a grid cell, drags it below the scroll area and lets go there, as a finger would. */
    private void dragToDelete(PostFragmentV2 f, int position) throws Exception {
        RecyclerView rv = f.rootView.findViewById(R.id.recycler_photo);
        // An off-screen canvas the size of the list, used only so that draw passes run between
        // touch events.
        Canvas screen = new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888));
        View cell = rv.getLayoutManager().findViewByPosition(position);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the DOWN while the looper advances one second lets the long-press timeout fire
        // and start the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        for (int i = 1; i <= 10; i++) {
            // Ten moves go down in 300 px steps to 3000 px below the cell, with a draw after each
            // so that work done during drawing keeps pace with the finger.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + i * 300, 0));
            rv.draw(screen);
        }
        // Releasing at the final move position is what places the drop below the scroll area.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 3000, 0));
        rv.draw(screen);
        // Advances another second so animations and the removal settle before the caller checks
        // counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Picks n new photos as the picker would return them. */
    private void addPhotos(PostFragmentV2 f, int n) throws Exception {
        // The starting count goes into the file names, so that a second call does not overwrite
        // the first call's files: 14 then 4 gives p0_0 to p0_13 and then p14_0 to p14_3.
        int before = f.getMImageGridAdapter().getCountImage();
        Intent start = tapAdd(f, 3);
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 0; i < n; i++) images.add(new Image(Uri.fromFile(photo("p" + before + "_" + i)), "p" + i, 7, "Camera", "image/jpeg", 0));
        // Delivers the list straight to the host as the picker's OK result, which skips the picker
        // UI.
        shadowOf(host).receiveResult(start, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePickerActivity.EXTRA_IMAGES, images));
        await("photos in the grid", () -> f.getMImageGridAdapter().getCountImage() == before + n);
    }

    private void setBrand(PostFragmentV2 f) {
        Intent data = new Intent().putExtra("name", "杭叉·CPD15·2020").putExtra("brandId", "1").putExtra("yearId", "2020")
                .putExtra("type", "tonnageModel").putExtra("modelId", "1");
        // Feeds the brand result straight into the fragment with request code 1000 instead of
        // opening the selector.
        f.onActivityResult(1000, Activity.RESULT_OK, data);
    }

    private List<MyCarListBean> myCars() throws Exception {
        HashMap<String, Object> q = new HashMap<>();
        q.put("userid", user.userid);
        // The current user's listings as the server holds them, used to check what a submit really
        // stored.
        return api.userCarList(q).execute().body();
    }

    @Test
    public void p1PublishAForkliftWithPhotosFromTheGallery() throws Exception {
        PostFragmentV2 f = postScreen();
        // A failed fix after a good one must leave the address already shown.
        f.onLocationChanged(PostPickersTest.NO_FIX, 404, "定位失败");
        assertEquals("上海市黄浦区人民广场", text(f, R.id.post_address));
        // Brand, model and year from the selector screen.
        f.rootView.findViewById(R.id.post_selectBrand).performClick();
        Intent brandStart = shadowOf(host).getNextStartedActivityForResult().intent;
        // The selector is started from the exact intent the post screen launched, so any extras it
        // passes are kept.
        BrandModelSelectorActivity selector = Robolectric.buildActivity(BrandModelSelectorActivity.class, brandStart).setup().get();
        ListView brands = selector.findViewById(R.id.brandSelector_brands), models = selector.findViewById(R.id.brandSelector_models),
                years = selector.findViewById(R.id.brandSelector_years);
        await("brands", () -> brands.getAdapter().getCount() > 0);
        brands.performItemClick(null, 0, 0);
        // More than one entry is awaited because the model list's entry at index 1 is the one
        // clicked.
        await("models", () -> models.getAdapter().getCount() > 1);
        models.performItemClick(null, 1, 0);
        await("years", () -> years.getAdapter().getCount() > 0);
        years.performItemClick(null, 0, 0);
        // Choosing a year is the last step and finishes the selector by itself.
        assertTrue(selector.isFinishing());
        // The selector's own result intent is handed back to the host, which is how the post
        // screen shows the brand name.
        shadowOf(host).receiveResult(brandStart, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals(shadowOf(selector).getResultIntent().getStringExtra("name"), text(f, R.id.post_brand));

        // Five photos from the gallery (MediaStore), picked in order.
        Gallery.FILES.clear();
        for (int i = 0; i < 5; i++) Gallery.FILES.add(photo("gallery" + i));
        // Binding the provider to the "media" authority sends the picker's MediaStore queries to
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        for (int i = 0; i < 5; i++) {
            File file = Gallery.FILES.get(i);
            // Each content URI with id i + 1 is given a stream of the matching cache file, so the
            // picker can read bytes for the rows Gallery lists.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1), () -> {
                        try { return new java.io.FileInputStream(file); } catch (Exception e) { throw new RuntimeException(e); }
                    });
        }
        Intent pickStart = tapAdd(f, 3);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickStart).setup().get();
        RecyclerView grid = picker.findViewById(R.id.imagepicker_grid);
        // Position 4 existing means all five rows are bound.
        await("gallery shown", () -> grid.findViewHolderForAdapterPosition(4) != null);
        // The badges are tapped in order 0 to 4, which gives the pick order.
        for (int i = 0; i < 5; i++) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imagepicker_badge).performClick();
        picker.findViewById(R.id.imagepicker_done).performClick();
        shadowOf(host).receiveResult(pickStart, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        await("photos in the grid", () -> f.getMImageGridAdapter().getCountImage() == 5);
        // The counter shows photos over the limit of 18.
        assertEquals("5/18", text(f, R.id.post_pickImageCount));
        // One dragged to the delete area leaves the grid.
        dragToDelete(f, 4);
        // The photo at grid position 4 is the fifth and last photo, and one drag removes exactly
        // one entry.
        await("deleted", () -> f.getMImageGridAdapter().getCountImage() == 4);
        assertEquals("4/18", text(f, R.id.post_pickImageCount));

        // No price given: it goes out as negotiable.
        ((EditText) f.rootView.findViewById(R.id.post_description)).setText("九成新，手续齐全");
        // No price field is filled before submitting.
        f.rootView.findViewById(R.id.post_submit).performClick();
        await("published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The EventBus must have carried a progress value of -1 during this submit.
        assertTrue(progress.contains(-1));
        // The Buy tab's 全部 list reloads and holds it.
        await("listed", () -> SharedPreferenceUtils.getStringValue(RuntimeEnvironment.getApplication(), "SHARED_HOME_LIST_NEW", "").contains("九成新，手续齐全"));
        // Reading from the server checks that four photos went up, not five, and that an empty
        // price was stored as "0".
        List<MyCarListBean> cars = myCars();
        assertEquals(1, cars.size());
        assertEquals(4, cars.get(0).pic_img.size());
        assertEquals("九成新，手续齐全", cars.get(0).content);
        assertEquals("0", cars.get(0).price);
        // The form is empty again, with both add cells back.
        assertEquals(2, f.getMImageGridAdapter().getData().size());
        // After a successful post the grid holds only the two add cells, the image cell first and
        // the video cell second.
        assertTrue(cellOf(f, 3) == 0 && cellOf(f, 4) == 1);
    }

    @Test
    public void p2EditMyListing() throws Exception {
        // Uploads four photos and joins their ids with commas and no leading comma, such as
        // "a,b,c,d", the form imglist takes.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            MultipartBody.Part part = MultipartBody.Part.createFormData("filename", "e" + i + ".jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), photo("e" + i)));
            ids.append(i == 0 ? "" : ",").append(api.uploadDynamicImage(part).execute().body().getImageid());
        }
        HashMap<String, Object> car = new HashMap<>();
        car.put("userid", user.userid);
        car.put("pinpai", "1");
        car.put("tonnage", 1);
        car.put("number", 0);
        car.put("year", "2019");
        car.put("price", "5.5");
        car.put("imglist", ids.toString());
        car.put("content", "旧描述");
        car.put("address", "上海市黄浦区");
        // The listing is created through the API directly, so this test only exercises the edit
        // screen.
        assertEquals(0, api.addCarInfo(car).execute().body().getCode());
        MyCarListBean mine = myCars().get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditMyCarInfoActivity.class).putExtra("myCarBean", mine);

        // Server unreachable: the wait ends and says so.
        System.setProperty("forklift.baseUrl", "http://127.0.0.1:1/");
        // Port 1 on localhost has no listener, so loading the listing fails and the test checks
        // that the progress HUD is hidden afterwards.
        EditMyCarInfoActivity offline = Robolectric.buildActivity(EditMyCarInfoActivity.class, open).setup().get();
        await("load failed", () -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(offline.getMPostFragment().getVHUD().isShowing());
        // Restarting the server precedes a second load of the same listing, which the test expects
        // to succeed.
        ForkliftServer.start();

        EditMyCarInfoActivity edit = Robolectric.buildActivity(EditMyCarInfoActivity.class, open).setup().get();
        host = edit;
        PostFragmentV2 f = edit.getMPostFragment();
        // Both the four photos and the old description must arrive before the grid can be checked.
        await("listing loaded", () -> f.getMImageGridAdapter().getCountImage() == 4 && "旧描述".equals(text(f, R.id.post_description)));
        assertEquals(2, f.getMImageGridAdapter().getData().get(0).getType());
        // With four photos and no video, the image add cell sits at 4 and the video add cell at 5.
        assertTrue(cellOf(f, 3) == 4 && cellOf(f, 4) == 5);
        // A video just picked and dragged to the delete area leaves the grid without a server call.
        File clip = photo("clip");
        // Gives the clip file a 10000 ms duration for Robolectric's MediaPlayer, matching the
        // duration passed in the Image below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        Intent pick = tapAdd(f, 4);
        ArrayList<Image> videos = new ArrayList<>(List.of(new Image(Uri.fromFile(clip), "clip", 7, "Camera", "video/mp4", 10000)));
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePickerActivity.EXTRA_IMAGES, videos));
        await("video in the grid", () -> f.getMImageGridAdapter().getCountVideo() == 1);
        // The first entry of type 1 is dragged; the video count falling to zero shows it was the
        // clip.
        dragToDelete(f, cellOf(f, 1));
        await("video deleted", () -> f.getMImageGridAdapter().getCountVideo() == 0);

        ((EditText) f.rootView.findViewById(R.id.post_description)).setText("新描述");
        // An HTTP error status on saving: told, and submit can be pressed again.
        ShadowToast.reset();
        // From here on requests reach a server that always answers 503.
        System.setProperty("forklift.baseUrl", failingServer());
        f.rootView.findViewById(R.id.post_submit).performClick();
        await("save failed", () -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed save, submit must accept a second press.
        assertTrue(f.rootView.findViewById(R.id.post_submit).isClickable());
        ForkliftServer.start();
        f.rootView.findViewById(R.id.post_submit).performClick();
        await("saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save finishes the edit activity.
        assertTrue(edit.isFinishing());
        assertEquals("新描述", api.carInfo(user.userid, mine.id).execute().body().data.content);
        // The photo count is still four, so removing the unsaved clip did not touch the stored
        // pictures.
        assertEquals(4, myCars().get(0).pic_img.size());
    }

    @Test
    public void p3PostAndEditAWantToBuyRequest() throws Exception {
        HashMap<String, Object> order = new HashMap<>();
        order.put("userid", user.userid);
        order.put("month", 1);
        // Creates a one-month order and marks its prepay id as paid on the server.
        ForkliftServer.markPaid(api.weixinPay(order).execute().body().getPrepayId());
        // Logging in again refreshes the stored user after the payment.
        user = login(user.mobile);

        PostWantBuyActivity add = Robolectric.buildActivity(PostWantBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostWantBuyActivity.class).putExtra("type", "添加")).setup().get();
        ((EditText) add.findViewById(R.id.postWantBuy_content)).setText("求购3吨柴油叉车");
        // The type extra picks the add mode; a successful post finishes the activity and starts
        // WantBuyActivity.
        add.findViewById(R.id.postWantBuy_submit).performClick();
        await("posted", add::isFinishing);
        assertEquals(WantBuyActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // Reads page 1 of up to 20 requests and takes the first, which is this user's only one.
        WantBuyListBean.DataBean mine = api.qiugouList(1, 20, user.userid).execute().body().data.get(0);
        assertEquals("求购3吨柴油叉车", mine.getContent());

        // The same activity in edit mode receives the server id as a String extra.
        PostWantBuyActivity edit = Robolectric.buildActivity(PostWantBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PostWantBuyActivity.class).putExtra("type", "修改").putExtra("id", String.valueOf(mine.getId()))).setup().get();
        EditText content = edit.findViewById(R.id.postWantBuy_content);
        // Editing starts only once the old content has loaded into the field, so it cannot
        // overwrite the new text.
        await("loaded", () -> "求购3吨柴油叉车".equals(content.getText().toString()));
        content.setText("求购5吨叉车");
        edit.findViewById(R.id.postWantBuy_submit).performClick();
        await("saved", edit::isFinishing);
        assertEquals("求购5吨叉车", api.qiugouList(1, 20, user.userid).execute().body().data.get(0).getContent());
    }

    @Test
    public void gridKeepsItsLimitsCoverAndOrder() throws Exception {
        PostFragmentV2 f = postScreen();
        // Fourteen photos leave room for four more under the limit of 18.
        addPhotos(f, 14);
        ImagePickerConfig config = (ImagePickerConfig) tapAdd(f, 3).getSerializableExtra(ImagePickerActivity.EXTRA_CONFIG);
        assertTrue(config.isLimitMaxImage());
        // The picker's maximum is what remains: 18 − 14 = 4.
        assertEquals(4, config.getMaxSize());
        addPhotos(f, 4);
        List<PostImageEntity> data = f.getMImageGridAdapter().getData();
        assertEquals("18/18", text(f, R.id.post_pickImageCount));
        // At 18 photos the image add cell leaves the grid and the video add cell stays at index
        // 18, after the photos.
        assertEquals(-1, cellOf(f, 3));
        assertEquals(18, cellOf(f, 4));
        assertEquals(2, data.get(0).getType());
        assertEquals(1, f.getMImageGridAdapter().getCoverCount());
        for (int i = 0; i < 18; i++) assertTrue(data.get(i).getImagePath().startsWith("file://"));
    }

    @Test
    public void serverRefusalShowsTheQuotaPromptAndUploadFailureLetsTheUserRetry() throws Exception {
        // Three listings are created first, so the UI post is the user's fourth.
        for (int i = 0; i < 3; i++) {
            HashMap<String, Object> car = new HashMap<>();
            car.put("userid", user.userid);
            car.put("pinpai", "1");
            car.put("year", "2018");
            car.put("content", "车" + i);
            assertEquals(0, api.addCarInfo(car).execute().body().getCode());
        }
        PostFragmentV2 f = postScreen();
        setBrand(f);
        addPhotos(f, 4);
        f.rootView.findViewById(R.id.post_submit).performClick();
        // The server refuses it; the progress value is -2 and the listing count stays at three.
        await("refused", () -> progress.contains(-2));
        assertEquals(3, myCars().size());
        // The form survives a refusal: submit is clickable again and all four photos remain.
        assertTrue(f.rootView.findViewById(R.id.post_submit).isClickable());
        assertEquals(4, f.getMImageGridAdapter().getCountImage());
        // The same post met by an HTTP error status: told.
        ShadowToast.reset();
        // The same form is resubmitted against a server that always answers 503.
        System.setProperty("forklift.baseUrl", failingServer());
        f.rootView.findViewById(R.id.post_submit).performClick();
        await("post failed", () -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // ForkliftServer is restarted before the second post screen is built.
        ForkliftServer.start();

        // A photo that is gone by the time of upload: the run stops and says so.
        PostFragmentV2 g = postScreen();
        // This builds a new MainActivity, and postScreen points host at it, so the pickers below
        // use the new screen.
        setBrand(g);
        addPhotos(g, 4);
        new File(g.getMImageGridAdapter().getData().get(2).getImagePath().replace("file://", "")).delete();
        g.rootView.findViewById(R.id.post_submit).performClick();
        await("upload failed", () -> "上传失败请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(g.rootView.findViewById(R.id.post_submit).isClickable());
        // After a failed upload the HUD is hidden, submit is clickable, and nothing new is stored
        // on the server.
        assertFalse(g.getVHUD().isShowing());
        assertEquals(3, myCars().size());
    }
}
