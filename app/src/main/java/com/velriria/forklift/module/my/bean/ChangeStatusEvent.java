/*
 * Plain data holder pairing a string mUid with an int mDisturb, each read and written through its
 * own getter and setter.
 */
package com.velriria.forklift.module.my.bean;

public class ChangeStatusEvent {
    private String mUid;
    private int mDisturb;

    public int getmDisturb() {
        return mDisturb;
    }

    public void setmDisturb(int mDisturb) {
        this.mDisturb = mDisturb;
    }

    public String getmUid() {
        return mUid;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }
}
