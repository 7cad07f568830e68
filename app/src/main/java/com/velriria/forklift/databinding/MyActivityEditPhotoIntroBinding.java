/*
 * Binds the my_activity_edit_photo_intro layout: a LinearLayout root with add and save texts, a
 * back image and a ListView. Creation goes through the inflate overloads, which delegate to bind,
 * or straight through bind for an existing root. bind resolves four children by id in the order
 * add, back, list, save. The first miss aborts the rest and becomes a NullPointerException whose
 * message carries that id's resource name. The binding keeps no state beyond these final
 * references and the root.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class MyActivityEditPhotoIntroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView editPhotoIntroAdd;

    @NonNull
    public final ImageView editPhotoIntroBack;

    /**
     * Holds the ListView itself; its adapter and rows are not handled by this binding.
     */
    @NonNull
    public final ListView editPhotoIntroList;

    @NonNull
    public final TextView editPhotoIntroSave;

    private MyActivityEditPhotoIntroBinding(@NonNull LinearLayout rootView,
            @NonNull TextView editPhotoIntroAdd, @NonNull ImageView editPhotoIntroBack,
            @NonNull ListView editPhotoIntroList, @NonNull TextView editPhotoIntroSave) {
        this.rootView = rootView;
        this.editPhotoIntroAdd = editPhotoIntroAdd;
        this.editPhotoIntroBack = editPhotoIntroBack;
        this.editPhotoIntroList = editPhotoIntroList;
        this.editPhotoIntroSave = editPhotoIntroSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static MyActivityEditPhotoIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static MyActivityEditPhotoIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is called with false whatever the flag says, so it returns this layout's
        // root rather than the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.my_activity_edit_photo_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static MyActivityEditPhotoIntroBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned on every path that leaves the block by break, which lets the code after
        // the block use it. The success path returns from inside the block.
        missingId: {
            TextView editPhotoIntroAdd = ViewBindings.findChildViewById(rootView, R.id.edit_photo_intro_add);
            if (editPhotoIntroAdd == null) {
                id = R.id.edit_photo_intro_add;
                break missingId;
            }

            ImageView editPhotoIntroBack = ViewBindings.findChildViewById(rootView, R.id.edit_photo_intro_back);
            if (editPhotoIntroBack == null) {
                id = R.id.edit_photo_intro_back;
                break missingId;
            }

            ListView editPhotoIntroList = ViewBindings.findChildViewById(rootView, R.id.edit_photo_intro_list);
            if (editPhotoIntroList == null) {
                id = R.id.edit_photo_intro_list;
                break missingId;
            }

            TextView editPhotoIntroSave = ViewBindings.findChildViewById(rootView, R.id.edit_photo_intro_save);
            if (editPhotoIntroSave == null) {
                id = R.id.edit_photo_intro_save;
                break missingId;
            }

            // The cast succeeds only for a LinearLayout root; any other root type throws
            // ClassCastException here, even after all four lookups passed.
            return new MyActivityEditPhotoIntroBinding((LinearLayout) rootView, editPhotoIntroAdd,
                    editPhotoIntroBack, editPhotoIntroList, editPhotoIntroSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
