/*
 * Same shape as PostProgressEvent: an image path and an int progress, null and 0 until set, under
 * a separate type.
 */
package com.velriria.forklift.module.buy.bean;

public class ResumeEvent {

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
