/*
 * Declares turning a Uri, given a Context, into a path String.
 */
package com.nguyenhoanglam.imagepicker.factory

import android.content.Context
import android.net.Uri

interface IUriToFile {
    fun getPathFormSystemUri(context: Context,uri:Uri):String
}
