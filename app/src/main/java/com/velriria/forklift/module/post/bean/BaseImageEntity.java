/*
 * Holds the data of one cell in an image grid: a path, a URL and an integer type code. It has no
 * logic beyond getters and setters.
 */
package com.velriria.forklift.module.post.bean;

/**
 * A grid cell: type 0 image, 1 video, 2 cover image, 3 add-image cell, 4 add-video cell.
 */
public class BaseImageEntity {
    private String imagePath;
    private String imageUrl;
    /**
     * Nothing here checks that the value falls in the 0 to 4 range listed above.
     */
    private int type;

    public BaseImageEntity() {
    }

    public BaseImageEntity(String imagePath, String imageUrl, int type) {
        this.imagePath = imagePath;
        this.imageUrl = imageUrl;
        this.type = type;
    }

    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
