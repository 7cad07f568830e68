/*
 * Implements OnLetterTouchListener with both callbacks left empty, so sidebar letter touches and
 * releases are ignored.
 */
package com.velriria.forklift.module.my.fragment

import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener

internal class EmptyLetterTouchListener : OnLetterTouchListener {
    override fun onLetterTouch(letter: String, position: Int) {}
    override fun onActionUp() {}
}
