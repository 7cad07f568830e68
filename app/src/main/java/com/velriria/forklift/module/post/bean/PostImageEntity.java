/*
 * Extends the grid cell with the server-side fields of one listing photo or video: the server id,
 * the image value, thumbnail and large-image paths, and the video value, path and id. All
 * accessors are plain, with no checks or derived values.
 */
package com.velriria.forklift.module.post.bean;

/**
 * A picked or uploaded photo or video of a listing; id is the server's id, 0 until uploaded.
 */
public class PostImageEntity extends BaseImageEntity {
    /**
     * As an int field it starts at 0 with either constructor, until setId is called.
     */
    private int id;
    private String image;
    private String thumbnailImagePath;
    private String largeImagePath;
    private String video;
    private String videoPath;
    /**
     * Also an int, so it reads 0 until setVideoId is called.
     */
    private int videoId;

    public PostImageEntity() {
    }

    /**
     * Sets only the inherited path, URL and type; every field declared here stays null or 0.
     */
    public PostImageEntity(String imagePath, String imageUrl, int type) {
        super(imagePath, imageUrl, type);
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getThumbnailImagePath() { return thumbnailImagePath; }
    public void setThumbnailImagePath(String path) { this.thumbnailImagePath = path; }
    public String getLargeImagePath() { return largeImagePath; }
    public void setLargeImagePath(String path) { this.largeImagePath = path; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public String getVideoPath() { return videoPath; }
    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }
    public int getVideoId() { return videoId; }
    public void setVideoId(int videoId) { this.videoId = videoId; }
}
