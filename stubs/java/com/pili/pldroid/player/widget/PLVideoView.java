// Stand-in for PLDroidPlayer's PLVideoView (not served here; its decoder is native): plays through Android's VideoView,
// shows the buffering indicator until the video is prepared and the cover view until it plays.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;

public class PLVideoView extends FrameLayout {
    private final VideoView video;
    private View bufferingIndicator, coverView;
    private int aspectRatio;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        video.setOnPreparedListener(mp -> show(bufferingIndicator, false));
    }

    public void setBufferingIndicator(View view) { bufferingIndicator = view; }

    public void setCoverView(View view) { coverView = view; }

    /** 0 origin, 1 fit parent, 2 paved parent, 3 16:9, 4 4:3 (the player's ASPECT_RATIO_* values). */
    public void setDisplayAspectRatio(int ratio) { aspectRatio = ratio; }

    public void setVideoPath(String path) {
        show(bufferingIndicator, true);
        video.setVideoPath(path);
    }

    public void setOnCompletionListener(PLOnCompletionListener l) { video.setOnCompletionListener(mp -> l.onCompletion()); }

    public void setOnErrorListener(PLOnErrorListener l) { video.setOnErrorListener((mp, what, extra) -> l.onError(what)); }

    public void start() {
        video.start();
        if (video.isPlaying()) show(coverView, false);
    }

    public void pause() { video.pause(); }

    public void stopPlayback() { video.stopPlayback(); }

    private static void show(View v, boolean shown) {
        if (v != null) v.setVisibility(shown ? VISIBLE : GONE);
    }
}
