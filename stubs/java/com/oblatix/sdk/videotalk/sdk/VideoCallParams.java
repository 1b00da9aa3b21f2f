// Stand-in for the video-talk SDK's VideoCallParams (vendor video-talk SDK, not served): capture settings of a call.
package com.oblatix.sdk.videotalk.sdk;

public class VideoCallParams {
    public int width = 640;
    public int height = 480;
    public int frameRate = 15;
}
