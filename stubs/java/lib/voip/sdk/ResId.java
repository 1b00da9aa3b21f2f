// Stand-in for the VoIP door-phone SDK's ResId (vendor SDK, not served): its id resource ids, looked up by name in the app's resources.
package lib.voip.sdk;

import lib.voip.sdk.util.AppContext;

public class ResId {
    public static final int ll_logs = AppContext.res("id", "ll_logs");
    public static final int ll_answer = AppContext.res("id", "ll_answer");
    public static final int accept = AppContext.res("id", "accept");
    public static final int ll_opendoor = AppContext.res("id", "ll_opendoor");
    public static final int ll_ignore = AppContext.res("id", "ll_ignore");
    public static final int decline = AppContext.res("id", "decline");
    public static final int iv_preview = AppContext.res("id", "iv_preview");
    public static final int avatar_layout = AppContext.res("id", "avatar_layout");
    public static final int tv_title = AppContext.res("id", "tv_title");
    public static final int contact_picture = AppContext.res("id", "contact_picture");
    public static final int acceptUnlock = AppContext.res("id", "acceptUnlock");
    public static final int declineUnlock = AppContext.res("id", "declineUnlock");
    public static final int micro = AppContext.res("id", "micro");
    public static final int speaker = AppContext.res("id", "speaker");
    public static final int hang_up = AppContext.res("id", "hang_up");
    public static final int ll_hang_up = AppContext.res("id", "ll_hang_up");
    public static final int contact_name = AppContext.res("id", "contact_name");
    public static final int contact_number = AppContext.res("id", "contact_number");
    public static final int ll_handset = AppContext.res("id", "ll_handset");
    public static final int ll_handfree = AppContext.res("id", "ll_handfree");
}
