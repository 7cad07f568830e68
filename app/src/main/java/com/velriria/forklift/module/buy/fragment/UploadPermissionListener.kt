/*
 * Lets the fragment upload its next photo once permissions pass; on refusal only a toast appears
 * and the upload does not continue.
 */
package com.velriria.forklift.module.buy.fragment

import com.velriria.forklift.utils.PermissionsUtils
import com.velriria.forklift.utils.ToastUtils

class UploadPermissionListener(private val fragment: PostFragmentV2) : PermissionsUtils.IPermissionsResult {
    override fun passPermissons() {
        fragment.uploadNextPhoto()
    }

    override fun forbitPermissons() {
        ToastUtils.showShortToast("请授予权限")
    }
}
