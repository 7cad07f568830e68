/*
 * Binds the my_activity_login_by_phone_num layout, a LinearLayout form with a phone-number field,
 * a verification-code field, a send-code text, a submit text, an agreement check box and an
 * agreement text. Both inflate overloads hand their root to bind, and bind can also wrap a root
 * already in a view tree. bind checks the six children in a fixed order, starting with agreement
 * and ending with loginAgreement. The first one not found ends the search and is reported by
 * resource name in a NullPointerException. A returned binding therefore has every field set.
 */
package com.velriria.forklift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velriria.forklift.R;

public final class MyActivityLoginByPhoneNumBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox agreement;

    @NonNull
    public final EditText bindPhoneNumPhoneNum;

    @NonNull
    public final TextView bindPhoneNumSendVerifyCode;

    @NonNull
    public final EditText bindPhoneNumVerifyCode;

    @NonNull
    public final TextView bingPhoneNumSubmit;

    @NonNull
    public final TextView loginAgreement;

    private MyActivityLoginByPhoneNumBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox agreement, @NonNull EditText bindPhoneNumPhoneNum,
            @NonNull TextView bindPhoneNumSendVerifyCode,
            @NonNull EditText bindPhoneNumVerifyCode, @NonNull TextView bingPhoneNumSubmit,
            @NonNull TextView loginAgreement) {
        this.rootView = rootView;
        this.agreement = agreement;
        this.bindPhoneNumPhoneNum = bindPhoneNumPhoneNum;
        this.bindPhoneNumSendVerifyCode = bindPhoneNumSendVerifyCode;
        this.bindPhoneNumVerifyCode = bindPhoneNumVerifyCode;
        this.bingPhoneNumSubmit = bingPhoneNumSubmit;
        this.loginAgreement = loginAgreement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @CheckResult
    public static MyActivityLoginByPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and asks for no attachment, so the caller must add the returned root to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static MyActivityLoginByPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the form's own root. With true
        // it would return parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.my_activity_login_by_phone_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static MyActivityLoginByPhoneNumBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run top to bottom. For example, with both bind_phone_num_verify_code and
            // login_agreement absent, the first three succeed, the fourth sets id and breaks, and
            // the exception names bind_phone_num_verify_code.
            CheckBox agreement = ViewBindings.findChildViewById(rootView, R.id.agreement);
            if (agreement == null) {
                id = R.id.agreement;
                break missingId;
            }

            EditText bindPhoneNumPhoneNum = ViewBindings.findChildViewById(rootView, R.id.bind_phone_num_phone_num);
            if (bindPhoneNumPhoneNum == null) {
                id = R.id.bind_phone_num_phone_num;
                break missingId;
            }

            TextView bindPhoneNumSendVerifyCode = ViewBindings.findChildViewById(rootView, R.id.bind_phone_num_send_verify_code);
            if (bindPhoneNumSendVerifyCode == null) {
                id = R.id.bind_phone_num_send_verify_code;
                break missingId;
            }

            EditText bindPhoneNumVerifyCode = ViewBindings.findChildViewById(rootView, R.id.bind_phone_num_verify_code);
            if (bindPhoneNumVerifyCode == null) {
                id = R.id.bind_phone_num_verify_code;
                break missingId;
            }

            TextView bingPhoneNumSubmit = ViewBindings.findChildViewById(rootView, R.id.bing_phone_num_submit);
            if (bingPhoneNumSubmit == null) {
                id = R.id.bing_phone_num_submit;
                break missingId;
            }

            TextView loginAgreement = ViewBindings.findChildViewById(rootView, R.id.login_agreement);
            if (loginAgreement == null) {
                id = R.id.login_agreement;
                break missingId;
            }

            // Reached only after all six lookups returned non-null views.
            return new MyActivityLoginByPhoneNumBinding((LinearLayout) rootView, agreement,
                    bindPhoneNumPhoneNum, bindPhoneNumSendVerifyCode, bindPhoneNumVerifyCode,
                    bingPhoneNumSubmit, loginAgreement);
        }
        // id holds the first missing view here, since each break sets it just before leaving the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
