// Stand-in for the VoIP door-phone SDK's ResImage (vendor SDK, not served): its mipmap resource ids, looked up by name in the app's resources.
package lib.voip.sdk;

import lib.voip.sdk.util.AppContext;

public class ResImage {
    public static final int yj_speaker = AppContext.res("mipmap", "yj_speaker");
    public static final int yj_speaker_gray = AppContext.res("mipmap", "yj_speaker_gray");
}
