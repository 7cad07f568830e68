/*
 * Tests the pickers the post flow relies on, each against a controlled source: a ContentProvider
 * bound to the "media" authority for the photo picker, a ContentProvider insert for the camera's
 * output URI, the "forklift.location" system property for the address picker, and ForkliftServer
 * for the brand selector. Tests drive the pickers' own views, then read what they return through
 * Robolectric's record of started activities and results.
 */
package com.velriria.forklift.module.post;

import static org.junit.Assert.assertEquals;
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
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;
import com.nguyenhoanglam.imagepicker.model.RootDirectory;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncherKt;
import com.tencent.map.geolocation.TencentLocation;
import com.velriria.forklift.R;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.post.activity.BrandModelSelectorActivity;
import com.velriria.forklift.module.post.activity.SelectAddressActivity;

import forklift.server.ForkliftServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** P1's pickers: photos from the device's MediaStore, and brand/model/year from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, sdk = 35)
public class PostPickersTest {
    /** The gallery as MediaStore shows it: id, name, bucket id and name, type. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        /**
         * MatrixCursor takes its columns from the caller's projection, so the projection must have
         * five columns in the order of these rows.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{1L, "a.jpg", 7L, "Camera", "image/jpeg"});
            c.addRow(new Object[]{2L, "b.jpg", 7L, "Camera", "image/jpeg"});
            // Ids 1 and 2 share the Camera bucket 7 and id 3 is alone in Screenshots bucket 8,
            // which is what the folder check relies on.
            c.addRow(new Object[]{3L, "c.png", 8L, "Screenshots", "image/png"});
            return c;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Any insert returns the URI with id 9 appended; the camera test expects that URI as the
         * capture output.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return ContentUris.withAppendedId(uri, 9); }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** What the location service hands over with an error code when it gets no fix. */
    public static final TencentLocation NO_FIX = new TencentLocation() {
        // Zero coordinates and an empty address and city, passed with an error code to check that
        // a failed fix leaves the screens waiting.
        public double getLatitude() { return 0; }
        public double getLongitude() { return 0; }
        public String getAddress() { return ""; }
        public String getCity() { return ""; }
    };

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Same polling as in PostJobsTest: up to 500 rounds of idling the main looper with a 20 ms
        // sleep each, then the assertion.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void photoPickerShowsTheGalleryByFolderAndReturnsThePicksInOrderWithinTheLimit() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "media");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.create();
        List<Image> picked = new ArrayList<>();
        // The launcher is registered while the activity is only created, before start() is called;
        // the callback collects the returned images into picked.
        ImagePickerLauncher launcher = ImagePickerLauncherKt.registerImagePicker(controller.get(), images -> {
            picked.addAll(images);
            return Unit.INSTANCE;
        });
        AppCompatActivity host = controller.start().resume().visible().get();
        // The last argument, 2, is the limit shown later in the toast and on the done button.
        launcher.launch(new ImagePickerConfig(false, true, "所有图片", RootDirectory.DCIM, "", false, true, 2));

        Intent start = shadowOf(host).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, start).setup().get();
        RecyclerView grid = picker.findViewById(R.id.imagepicker_grid);
        // Position 2 being bound means all three gallery rows are on screen.
        await("gallery shown", () -> grid.findViewHolderForAdapterPosition(2) != null);
        assertEquals("所有图片 ▾", text(picker, R.id.imagepicker_title));
        // Picking positions 2, 0 and then 1 fills the limit with ids 3 and 1, so the third tap is
        // refused.
        for (int position : new int[]{2, 0, 1}) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imagepicker_badge).performClick();
        assertEquals("您最多可以选择2张", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(2)", text(picker, R.id.imagepicker_done));

        // The Screenshots folder holds only its own picture.
        picker.findViewById(R.id.imagepicker_title).performClick();
        RecyclerView folders = picker.findViewById(R.id.imagepicker_folders);
        await("folders shown", () -> folders.findViewHolderForAdapterPosition(2) != null);
        // Folder entry 2 is the Screenshots folder, as the title check below confirms.
        folders.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Screenshots ▾", text(picker, R.id.imagepicker_title));

        // Done is pressed while only Screenshots is shown, yet both picks come back in picking
        // order: id 3 first, then id 1.
        picker.findViewById(R.id.imagepicker_done).performClick();
        shadowOf(host).receiveResult(start, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Uri media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        assertEquals(Arrays.asList(ContentUris.withAppendedId(media, 3), ContentUris.withAppendedId(media, 1)),
                Arrays.asList(picked.get(0).getUri(), picked.get(1).getUri()));
        assertEquals(2, picked.size());
    }

    @Test
    public void cameraOnlyReturnsThePhotoTakenWithTheDeviceCamera() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "media");
        // A picker opened straight from its intent, without a launcher, and expected to go
        // directly to the camera.
        Intent start = ImagePickerActivity.Companion.intent(App.getInstance(), new ImagePickerConfig(true, false), false);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, start).setup().get();
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI is the one Gallery.insert made, with id 9.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 9), out);
        // A null data intent is enough, because the photo is already at the output URI.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        ArrayList<Image> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra(ImagePickerActivity.EXTRA_IMAGES);
        assertEquals(1, result.size());
        assertEquals(out, result.get(0).getUri());
    }

    @Test
    public void addressPickerWaitsPastAFailedFix() throws Exception {
        ForkliftServer.start();
        // Clearing the property means no location is available when the activity starts.
        System.clearProperty("forklift.location");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SelectAddressActivity a = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        // The failed fix comes first; the property is set only afterwards.
        a.onLocationChanged(NO_FIX, 404, "定位失败");
        System.setProperty("forklift.location", "31.23,121.47,上海,上海市黄浦区人民广场");
        // Two seconds of looper time allow a retry to pick up the new fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("上海", a.getMCity());
        // The city and the map's camera latitude both come from the later fix.
        assertEquals(31.23, a.getMMap().getCameraPosition().target.latitude, 1e-9);
        // The places around the fix arrive on the main thread: wait, so no reply outlives the test.
        await("places around the fix", () -> ((ListView) a.findViewById(R.id.selectAddress_list)).getCount() > 0);
    }

    @Test
    public void brandSelectorReturnsBrandModelAndYearFromTheServer() throws Exception {
        ForkliftServer.start();
        BrandModelSelectorActivity selector = Robolectric.buildActivity(BrandModelSelectorActivity.class).setup().get();
        ListView brands = selector.findViewById(R.id.brandSelector_brands), models = selector.findViewById(R.id.brandSelector_models),
                years = selector.findViewById(R.id.brandSelector_years);
        // Each list is awaited before clicking, because its entries load from the server.
        await("brands", () -> brands.getAdapter().getCount() > 0);
        brands.performItemClick(null, 0, 0);
        // More than one entry is awaited because index 1 of this list is the one clicked.
        await("tonnages and models", () -> models.getAdapter().getCount() > 1);
        models.performItemClick(null, 1, 0);
        await("years", () -> years.getAdapter().getCount() > 0);
        years.performItemClick(null, 0, 0);

        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        Intent result = shadowOf(selector).getResultIntent();
        // The year list's first entry is the current calendar year, so the expected name and
        // yearId are computed at run time.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals("杭叉·A系列1.5吨·" + year, result.getStringExtra("name"));
        assertEquals("1", result.getStringExtra("brandId"));
        // These ids and the "numberModel" type come from model entry 1, which is what the server
        // returns for brand 1.
        assertEquals("11", result.getStringExtra("modelId"));
        assertEquals("1", result.getStringExtra("t_id"));
        assertEquals(year, result.getStringExtra("yearId"));
        assertEquals("numberModel", result.getStringExtra("type"));
    }
}
