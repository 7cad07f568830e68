/*
 * Runs the app's start path as one test and records it: ForkliftServer is started, the launcher
 * activity is built, and the agreement screen is captured and then accepted. After that it
 * captures the main screen and, if one is showing, a second dialog. Its static helpers are shared
 * with the other shell tests. launch builds an activity from an intent's component and lets it
 * settle. settle advances the paused main looper in steps while real network threads get time to
 * run, and texts collects the visible text of a view tree. Native graphics mode makes show draw
 * real pixels.
 */
package com.velriria.forklift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import forklift.server.ForkliftServer;

/**
 * The start command: backend stand-in up, the manifest's Application and launcher activity, the
 * agreement accepted, then the main screen; screenshots in app/target/start/ and the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + ForkliftServer.start());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launch);
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("agreement", agreement.getWindow().getDecorView());
        ((CheckBox) agreement.findViewById(R.id.cb_agree)).setChecked(true);
        agreement.findViewById(R.id.btn_agreement).performClick();
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        show("main", main.getWindow().getDecorView());
        Dialog update = ShadowDialog.getLatestDialog();
        // When no other dialog has opened, the latest dialog is still the agreement one; only a
        // different dialog that is showing gets captured.
        if (update != agreement && update.isShowing()) show("update", update.getWindow().getDecorView());
    }

    /** Starts an activity and lets the main looper and the network replies settle. */
    static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() carries the activity through create, start, post-create, resume and visible
        // before any waiting.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(4000);
        return a;
    }

    static void settle(long ms) throws InterruptedException {
        // Each step advances looper time by 100 ms, which runs due tasks, delayed ones too, and
        // then sleeps 20 ms of real time so that HTTP threads can post replies. For 4000 this
        // gives 40 steps, which is 4 s of looper time but only about 0.8 s of real sleep. A value
        // that is not a multiple of 100 rounds up, so 150 gives two steps.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with all its children. Empty texts are
        // left out, and the order is depth-first in child order.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Writes the window as app/target/start/NAME.png and prints its texts. */
    static void show(String name, View decor) throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        // The decor must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + png.getAbsolutePath() + "): " + String.join(" | ", texts(decor)));
    }
}
