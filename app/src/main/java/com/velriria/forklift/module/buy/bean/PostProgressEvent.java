/*
 * A mutable holder pairing an image path with an int progress value; they stay null and 0 until
 * the setters run.
 */
package com.velriria.forklift.module.buy.bean;

public class PostProgressEvent {

    /**
     * imgPath : 图片路径
     * progress:进度
     */

    private String mImgPath;
    private int mProgress;

    public String getImgPath() {
        return mImgPath;
    }

    public void setImgPath(String imgPath) {
        mImgPath = imgPath;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }
}
