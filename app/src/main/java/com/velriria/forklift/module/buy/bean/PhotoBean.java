/*
 * A mutable pair of image locations, a thumbnail and a large photo. The constructor sets both
 * together, and the setters change either one separately.
 */
package com.velriria.forklift.module.buy.bean;

public class PhotoBean {

    private String thumb;
    private String bigPhoto;

    public PhotoBean(String thumb,String bigPhoto){
        this.thumb=thumb;
        this.bigPhoto=bigPhoto;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getBigPhoto() {
        return bigPhoto;
    }

    public void setBigPhoto(String bigPhoto) {
        this.bigPhoto = bigPhoto;
    }
}
