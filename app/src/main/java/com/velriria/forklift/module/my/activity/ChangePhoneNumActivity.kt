/*
 * Holds the change-phone form. The send button checks the phone field and then runs
 * SendCodeInBackground in a coroutine. The submit button checks the phone and code, shows the
 * progress HUD and starts MobileCheckRequest, whose callback either finishes the flow here or goes
 * on to the bind check. txLogin is the step that callback uses to sign in to IM again.
 */
package com.velriria.forklift.module.my.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velriria.forklift.R
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.module.login.sendCodeCountDown
import com.velriria.forklift.utils.StringUtils
import com.velriria.forklift.utils.ToastUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Change my phone: SMS code to the new phone, check it, reload the user and sign in to IM again. */
class ChangePhoneNumActivity : BaseActivity() {
    var mCountDownTimer: CountDownTimer? = null

    override fun getContentViewId() = R.layout.my_activity_change_phone_num

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.changePhoneNum_back).setOnClickListener { finish() }
        val phone = findViewById<EditText>(R.id.changePhoneNum_phoneNum)
        val send = findViewById<TextView>(R.id.changePhoneNum_sendVerifyCode)
        // Shares the 60 s send-code countdown; it is public so code outside initView can start it,
        // and onDestroy cancels it.
        mCountDownTimer = sendCodeCountDown(send)
        send.setOnClickListener {
            if (StringUtils.isEmpty(phone)) ToastUtils.showShortToast("请输入手机号")
            else GlobalScope.launch { SendCodeInBackground(this@ChangePhoneNumActivity).run() }
        }
        findViewById<TextView>(R.id.changePhoneNum_submit).setOnClickListener {
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.showShortToast("请输入手机号")
            } else if (StringUtils.isEmpty(findViewById<EditText>(R.id.changePhoneNum_verifyCode))) {
                ToastUtils.showShortToast("请输入验证码")
            } else {
                // The HUD stays up until MobileCheckCallback dismisses it or hands off to
                // IsBindRequest.
                vHUD.show()
                MobileCheckRequest(this).run()
            }
        }
    }

    /**
     * Called by MobileCheckCallback once a phone-only account's saved copy holds the new phone.
     */
    fun txLogin() = UserSigRequest(this).run()

    override fun onDestroy() {
        mCountDownTimer?.cancel()
        super.onDestroy()
    }
}
