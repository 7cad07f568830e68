// Stand-in for DKPlayer's VideoViewManager: keeps VideoViews by tag.
package com.dueeeke.videoplayer.player;

import java.util.HashMap;
import java.util.Map;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private final Map<String, VideoView<?>> videoViews = new HashMap<>();

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public void add(VideoView<?> videoView, String tag) {
        // Only stores; nothing here reads, releases or removes views by tag as DKPlayer's manager
        // does.
        videoViews.put(tag, videoView);
    }
}
