package com.velriria.forklift.module.post.bean;

/**
 * A cell of the post grid; id stays 0 until the server has the file.
 */
public class PostImageEntity extends BaseImageEntity {
    private String image;
    private String thumbnailImagePath;
    private String largeImagePath;
    private String video;
    private String videoPath;
    private String videoId;
    private int id;

    public PostImageEntity() {
    }

    public PostImageEntity(String imagePath, String imageUrl, int type) {
        super(imagePath, imageUrl, type);
    }

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }

    public String getThumbnailImagePath() { return thumbnailImagePath; }

    public void setThumbnailImagePath(String thumbnailImagePath) { this.thumbnailImagePath = thumbnailImagePath; }

    public String getLargeImagePath() { return largeImagePath; }

    public void setLargeImagePath(String largeImagePath) { this.largeImagePath = largeImagePath; }

    public String getVideo() { return video; }

    public void setVideo(String video) { this.video = video; }

    public String getVideoPath() { return videoPath; }

    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }

    public String getVideoId() { return videoId; }

    public void setVideoId(String videoId) { this.videoId = videoId; }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }
}
