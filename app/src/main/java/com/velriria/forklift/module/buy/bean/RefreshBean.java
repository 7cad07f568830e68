/*
 * An empty class with no state, so only its type can carry meaning.
 */
package com.velriria.forklift.module.buy.bean;

public class RefreshBean {
}
