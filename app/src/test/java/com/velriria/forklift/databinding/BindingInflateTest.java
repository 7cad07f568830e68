/*
 * Finds every generated view-binding class by listing the class-file directory that holds
 * FansNoMoreLayoutBinding. It calls each class's static inflate(LayoutInflater, ViewGroup,
 * boolean) with the inflater of a themed AppCompatActivity. Failures are collected rather than
 * thrown, so one run reports every broken binding together with a count.
 */
package com.velriria.forklift.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.velriria.forklift.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Inflates every layout through its binding class, so a layout that lacks a view its binding needs fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class BindingInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so that AppCompat widgets inside the layouts find the
        // theme attributes they need.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Works only while the binding classes are loaded from a directory on disk; from a jar,
        // getResource gives a jar: URI and the File constructor rejects it.
        File dir = new File(FansNoMoreLayoutBinding.class.getResource("FansNoMoreLayoutBinding.class").toURI()).getParentFile();
        List<String> failed = new ArrayList<>();
        int n = 0;
        for (String f : dir.list()) {
            // Nested classes (a $ in the name) and classes not ending in Binding are skipped.
            if (!f.endsWith("Binding.class") || f.contains("$")) continue;
            Class<?> c = Class.forName(getClass().getPackage().getName() + "." + f.replace(".class", ""));
            try {
                ViewBinding b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(activity), false);
                if (b.getRoot() == null) failed.add(c.getSimpleName() + ": no root");
                n++;
            } catch (InvocationTargetException e) {
                failed.add(c.getSimpleName() + ": " + e.getCause());
            }
        }
        // Keeps an empty directory from passing without checking anything.
        assertTrue("no binding found", n + failed.size() > 0);
        assertTrue(failed.size() + " of " + (n + failed.size()) + " failed:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
