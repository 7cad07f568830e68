/*
 * Dialogs for the app's screens built on BaseDialog's window: a warning, a save-photo sheet, the
 * agreement prompt, a delete confirmation and two delete sheets. Each show method inflates its own
 * layout, sets it as the content of the one shared window, sets the gravity, wires its buttons and
 * calls show(). Because the window is shared, calling a second show method on the same instance
 * replaces the first one's content. Clicks are passed to the caller through listener interfaces,
 * or handled here with dismiss, image download, preferences and starting activities.
 */
package com.velriria.forklift.utils.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velriria.forklift.R;
import com.velriria.forklift.global.App;
import com.velriria.forklift.module.buy.activity.MainActivity;
import com.velriria.forklift.module.buy.fragment.buy.bean.ReplyBean;
import com.velriria.forklift.module.buy.fragment.buy.bean.ReplyUser;
import com.velriria.forklift.module.buy.fragment.buy.inter.OnDelClickListener;
import com.velriria.forklift.module.buy.fragment.buy.inter.OnDelReplyListener;
import com.velriria.forklift.module.my.interfaces.OnConfirmClickListener;
import com.velriria.forklift.module.splash.SplashActivity;
import com.velriria.forklift.utils.DownloadSaveImg;
import com.velriria.forklift.utils.SPUtils;
import com.velriria.forklift.utils.ToastUtils;

public class DialogUi extends BaseDialog {

    /**
     * The context is kept to inflate layouts and start activities. showAgreement and its refuse
     * button also cast it to Activity.
     */
    private Context context;


    public DialogUi(Context context) {
        super(context);
        this.context = context;
    }

    public void showWarnDialog(String msg) {
        // The parent is null because the view becomes the window's whole content rather than a
        // child of any layout.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);

        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(msg);

        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v -> {
            dismiss();
        });
        show();
    }

    public void showBottomSavePhoto(String url) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_save_album, null);
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);

        // show() runs before the listeners are attached. This is harmless because no click can
        // happen until the method returns.
        show();

        TextView tv_save_album = view.findViewById(R.id.tv_save_album);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });
        tv_save_album.setOnClickListener(v -> {
            // The image download starts first, then the sheet closes.
            DownloadSaveImg.downloadImg(context, url);
            dismiss();
        });
    }


    public void showAgreement() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        // Making the dialog not cancelable means back and outside touches do nothing, so the user
        // has to press agree or refuse.
        setCancelable(false);

        WebView wv_agreement = view.findViewById(R.id.wv_agreement);
        wv_agreement.loadUrl("http://www.agreement-host.example/xieyiapp.html");

        CheckBox cb_agree = view.findViewById(R.id.cb_agree);


        view.findViewById(R.id.btn_agreement).setOnClickListener(v -> {
            // Only with the box checked is the "agreement" flag stored, the SDKs started and
            // MainActivity opened. A splash screen is also finished so it leaves the back stack.
            // Without the check, only a toast is shown and the dialog stays open.
            if (cb_agree.isChecked()) {
                SPUtils.putBoolean(context, "agreement", true);
                App.initSDK(context);
                dismiss();
                if (context instanceof SplashActivity) {
                    ((Activity) context).finish();
                }
                context.startActivity(new Intent(context, MainActivity.class));
            } else {
                ToastUtils.showShortToast("请勾选同意协议内容！");
            }
        });

        // Refusing finishes the host activity, so the context has to be an Activity here.
        view.findViewById(R.id.btn_refuse).setOnClickListener(v -> {
            ((Activity) context).finish();
        });

        show();
    }

    public void showDeleteDialog(int position, OnConfirmClickListener confirmListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        show();

        // The confirm button hands the position given to showDeleteDialog back to the listener. A
        // null listener just closes the dialog.
        view.findViewById(R.id.tv_confirm).setOnClickListener(view1 -> {
            if (confirmListener != null) {
                confirmListener.confirm(position);
            }
            dismiss();
        });


        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            dismiss();
        });


    }



    public void showBottomDeleteDialog(final ReplyBean replyBean, OnDelClickListener delClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_delete, null);
        TextView delete = view.findViewById(R.id.tv_delete);
        final TextView cancel = view.findViewById(R.id.tv_cancel);

        // Delete only calls the listener with the bean and 0 and does not dismiss; only cancel
        // closes the sheet here.
        delete.setOnClickListener(v -> delClickListener.delete(replyBean, 0));

        cancel.setOnClickListener(v -> dismiss());

        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        show();
    }

    public void showBottomDeleteReplyDialog(final ReplyUser replyUser, OnDelReplyListener delReplyListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_delete, null);
        TextView delete = view.findViewById(R.id.tv_delete);
        final TextView cancel = view.findViewById(R.id.tv_cancel);

        // As with showBottomDeleteDialog, delete passes the reply user and 0 to the listener and
        // leaves the sheet open.
        delete.setOnClickListener(v -> delReplyListener.delete(replyUser, 0));

        cancel.setOnClickListener(v -> dismiss());

        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        show();
    }


}
