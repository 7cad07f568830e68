/*
 * A callback interface with one method, onBackForward, which takes no arguments and returns
 * nothing.
 */
package com.velriria.forklift.module.buy.listener;

public interface FragmentBackListener {
    void onBackForward();
}
