// Stand-in for the video-talk SDK's EvcLocalWindowView (vendor video-talk SDK, not served): the local camera preview surface.
package com.oblatix.sdk.videotalk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class EvcLocalWindowView extends SurfaceView {
    public EvcLocalWindowView(Context context) {
        super(context);
    }

    public EvcLocalWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
