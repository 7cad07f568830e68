/*
 * Generic result callback whose success method does nothing by default.
 */
package com.velriria.forklift.module.buy.adapter

interface ResultCallback<T> {
    fun success(t: T){}
}
