/*
 * Entry screen that reads a stored agreement flag: if it is set, it goes straight to MainActivity;
 * otherwise it stays open and shows the agreement dialog.
 */
package com.velriria.forklift.module.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velriria.forklift.module.buy.activity.MainActivity
import com.velriria.forklift.utils.SPUtils
import com.velriria.forklift.utils.base.DialogUi

/** Launcher: asks for the privacy agreement once, then goes on to MainActivity. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (SPUtils.getBoolean(this, "agreement")) {
            startActivity(Intent(this, MainActivity::class.java))
            // finish removes the splash from the back stack, so pressing Back in MainActivity does
            // not return here.
            finish()
        } else {
            DialogUi(this).showAgreement()
        }
    }
}
