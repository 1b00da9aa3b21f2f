// Stand-in for PLDroidPlayer (not served here): told when a video frame is shown.
package com.pili.pldroid.player;

public interface PLOnVideoFrameListener {
    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
}
