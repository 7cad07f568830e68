/*
 * Once permissions pass, opens SelectAddressActivity for a result under request code 1005; when
 * they are refused, only a toast asking for them is shown.
 */
package com.velriria.forklift.module.buy.fragment

import android.content.Intent
import com.velriria.forklift.module.post.activity.SelectAddressActivity
import com.velriria.forklift.utils.PermissionsUtils
import com.velriria.forklift.utils.ToastUtils

class SelectAddressPermissionListener(private val fragment: PostFragmentV2) : PermissionsUtils.IPermissionsResult {
    override fun passPermissons() {
        val intent = Intent(fragment.activity, SelectAddressActivity::class.java)
        fragment.startActivityForResult(intent, 1005)
    }

    override fun forbitPermissons() {
        ToastUtils.showShortToast("请授予权限")
    }
}
