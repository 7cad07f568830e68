/*
 * Binds the my_activity_edit_my_intro layout, a LinearLayout screen with a back image, an editable
 * text field and a submit text. The inflate overloads inflate the layout and pass the root to
 * bind, and bind also accepts a root produced by other means. bind looks up the three children in
 * declaration order. It either returns a binding with all three set or throws NullPointerException
 * naming the first absent id.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class MyActivityEditMyIntroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView editMyIntroBack;

    @NonNull
    public final EditText editMyIntroContent;

    @NonNull
    public final TextView editMyIntroSubmit;

    private MyActivityEditMyIntroBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView editMyIntroBack, @NonNull EditText editMyIntroContent,
            @NonNull TextView editMyIntroSubmit) {
        this.rootView = rootView;
        this.editMyIntroBack = editMyIntroBack;
        this.editMyIntroContent = editMyIntroContent;
        this.editMyIntroSubmit = editMyIntroSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static MyActivityEditMyIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static MyActivityEditMyIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_activity_edit_my_intro, parent, false);
        // With attachToParent true and a null parent, this line throws NullPointerException, so
        // the flag only has meaning together with a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static MyActivityEditMyIntroBinding bind(@NonNull View rootView) {
        int id;
        // Example: if editMyIntro_content is absent, editMyIntroBack is found first, then id is
        // set to editMyIntro_content. The break then skips both the submit lookup and the
        // constructor.
        missingId: {
            ImageView editMyIntroBack = ViewBindings.findChildViewById(rootView, R.id.editMyIntro_back);
            if (editMyIntroBack == null) {
                id = R.id.editMyIntro_back;
                break missingId;
            }

            EditText editMyIntroContent = ViewBindings.findChildViewById(rootView, R.id.editMyIntro_content);
            if (editMyIntroContent == null) {
                id = R.id.editMyIntro_content;
                break missingId;
            }

            TextView editMyIntroSubmit = ViewBindings.findChildViewById(rootView, R.id.editMyIntro_submit);
            if (editMyIntroSubmit == null) {
                id = R.id.editMyIntro_submit;
                break missingId;
            }

            return new MyActivityEditMyIntroBinding((LinearLayout) rootView, editMyIntroBack,
                    editMyIntroContent, editMyIntroSubmit);
        }
        // getResourceName converts the int id into a readable name, so the message identifies the
        // view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
