/*
 * Drives the circle-post publisher end to end in Robolectric against ForkliftServer. A fresh phone
 * number logs in through the SMS-code API, and the feed's release button starts
 * ReleaseDynamicActivity. The test then fills in a category, text, a picture, a video and the
 * location, and taps release. The publisher's result is handed back to MainActivity by hand so the
 * feed reloads. The post is checked twice: in the feed's second row, and through circleList
 * searched by the phone number.
 */
package com.velriria.forklift.module.buy.fragment.buy;

import static com.velriria.forklift.module.buy.fragment.buy.CircleDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.velriria.forklift.R;
import com.velriria.forklift.api.ApiService;
import com.velriria.forklift.api.RetrofitFactory;
import com.velriria.forklift.api.bean.UserEntity;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.buy.activity.MainActivity;
import com.velriria.forklift.module.buy.fragment.buy.activity.ReleaseDynamicActivity;
import com.velriria.forklift.module.buy.fragment.buy.bean.CircleBean;
import com.velriria.forklift.module.post.PostPickersTest;
import com.velriria.forklift.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import forklift.server.ForkliftServer;

/** Job C4: publish a circle post with text, category, a photo, a video and the location, then find it in the feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReleaseDynamicTest {

    /**
     * Writes a small JPEG to file first, so the returned Uri points at real bytes; the same bytes
     * go back for the video, so only mime tells the screen which kind was picked. The click on
     * cell must start an activity for result, or the next call returns null and the test fails.
     */
    private static void pick(ReleaseDynamicActivity a, View cell, File file, String mime) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        cell.performClick();
        ShadowActivity sa = shadowOf(a);
        Intent request = sa.getNextStartedActivityForResult().intent;
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(Uri.fromFile(file), file.getName(), 0, "", mime, 0));
        sa.receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePickerActivity.EXTRA_IMAGES, picked));
    }

    /**
     * The holder is looked up twice, after the wait and again for itemView, so it must stay bound
     * between the two calls.
     */
    private static View row(RecyclerView rv, int position) throws InterruptedException {
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void publishedPostIsInTheFeed() throws Exception {
        ForkliftServer.start();
        System.setProperty("forklift.location", "31.23,121.47,上海,上海市黄浦区人民广场");
        ApiService api = RetrofitFactory.getInstance().API();
        // Up to eight nanoTime digits make a new user on each run; the post text ends with this
        // number, so the keyword search at the end finds this post.
        String phone = "137" + (System.nanoTime() % 100000000);
        api.mobileCode(phone).execute();
        UserEntity me = api.loginByMobile(phone, ForkliftServer.smsCode(phone)).execute().body().getData();
        // The user is set on App directly and the agreement flag is stored, so MainActivity opens
        // as this logged-in user.
        App.setUser(me);
        App.setUserid(me.userid);
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "agreement", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = CircleDetailTest.openFeed(main);
        // Waiting for row 0 makes sure the feed has loaded before release is tapped.
        row(feed, 0);
        ((View) feed.getParent().getParent()).findViewById(R.id.btn_release).performClick();
        // The request intent is kept in open because the same intent must be passed to
        // receiveResult on main later.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;

        ReleaseDynamicActivity a = Robolectric.buildActivity(ReleaseDynamicActivity.class, open).setup().get();
        RecyclerView categories = a.findViewById(R.id.rv_category), grid = a.findViewById(R.id.recycler_photo);
        // The click on row 1 must wait until all four categories are bound; this category shows
        // later as the '#维修保养# ' prefix in the feed row.
        waitFor(() -> categories.getAdapter().getItemCount() == 4);
        row(categories, 1).performClick();
        String text = "转让电动叉车" + phone;
        ((EditText) a.findViewById(R.id.et_content)).setText(text);
        pick(a, row(grid, 0), new File(a.getCacheDir(), "forklift.jpg"), "image/jpeg");
        // One picture grows the grid to three cells while the video frame stays hidden; cell 2
        // then takes the video, and fl_video turns visible.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, a.findViewById(R.id.fl_video).getVisibility());
        pick(a, row(grid, 2), new File(a.getCacheDir(), "forklift.mp4"), "video/mp4");
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_video).getVisibility());
        // tv_loc must show the address part of the forklift.location property; the failed fix sent
        // right after must not clear it, since the feed row has to show that same address.
        waitFor(() -> "上海市黄浦区人民广场".equals(((TextView) a.findViewById(R.id.tv_loc)).getText().toString()));
        a.onLocationChanged(PostPickersTest.NO_FIX, 404, "定位失败");

        a.findViewById(R.id.btn_release).performClick();
        // Release finishes with RESULT_OK; the result is passed to main by hand with the original
        // request so the feed reloads.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        // The holder or its tv_desc can still be missing while the list rebinds, hence the null
        // checks inside the wait.
        waitFor(() -> {
            RecyclerView.ViewHolder h = feed.findViewHolderForAdapterPosition(1);
            TextView desc = h == null ? null : h.itemView.findViewById(R.id.tv_desc);
            return desc != null && desc.getText().toString().equals("#维修保养# " + text);
        });
        assertEquals("上海市黄浦区人民广场", ((TextView) row(feed, 1).findViewById(R.id.tv_address)).getText().toString());

        // The server must hold exactly one image and one video for the post found by the phone
        // keyword.
        HashMap<String, Object> q = new HashMap<>();
        q.put("keyword", phone);
        List<CircleBean> found = api.circleList(q).execute().body().getData();
        assertEquals(1, found.get(0).getImgList().size());
        assertEquals(1, found.get(0).getVideoList().size());
    }
}
