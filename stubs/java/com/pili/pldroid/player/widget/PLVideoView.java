// Stand-in for PLDroidPlayer's PLVideoView (not served here; no decoder of its own): plays through Android's
// VideoView, keeps the cover and buffering views in step, and reports completion and errors to the listeners.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;

public class PLVideoView extends FrameLayout {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    private final VideoView video;
    private View bufferingIndicator, coverView;
    private boolean looping;
    private PLOnVideoFrameListener frameListener;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        video.setOnPreparedListener(mp -> {
            mp.setLooping(looping);
            show(bufferingIndicator, false);
        });
        video.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                show(coverView, false);
                // No decoder of its own: the frame's pixels are not available, only its size and time.
                if (frameListener != null) frameListener.onVideoFrameAvailable(null, 0, mp.getVideoWidth(), mp.getVideoHeight(), 0, mp.getCurrentPosition());
            }
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) show(bufferingIndicator, true);
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) show(bufferingIndicator, false);
            return false;
        });
    }

    private static void show(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVideoPath(String path) {
        show(coverView, true);
        video.setVideoPath(path);
    }

    public void start() {
        show(bufferingIndicator, !video.isPlaying());
        video.start();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void pause() {
        video.pause();
    }

    public void stopPlayback() {
        video.stopPlayback();
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    /** ASPECT_RATIO_ORIGIN keeps the video at its own size; any other ratio fills this view. */
    public void setDisplayAspectRatio(int ratio) {
        // This stub has only ASPECT_RATIO_ORIGIN, and any other value gives the VideoView a
        // match-parent layout, while PLDroidPlayer also has fit-parent, paved-parent, 16:9 and 4:3
        // ratios that each size the picture their own way.
        int size = ratio == ASPECT_RATIO_ORIGIN ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        video.setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        video.setOnCompletionListener(mp -> listener.onCompletion());
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        video.setOnErrorListener((mp, what, extra) -> {
            show(bufferingIndicator, false);
            return listener.onError(what);
        });
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        frameListener = listener;
    }
}
