// Stand-in for the VoIP door-phone SDK's ResLayout (vendor SDK, not served): its layout resource ids, looked up by name in the app's resources.
package lib.voip.sdk;

import lib.voip.sdk.util.AppContext;

public class ResLayout {
    public static final int yoho_act_call_incoming = AppContext.res("layout", "yoho_act_call_incoming");
    public static final int yj_act_call_incoming = AppContext.res("layout", "yj_act_call_incoming");
    public static final int activity_dmpreview = AppContext.res("layout", "activity_dmpreview");
    public static final int yoho_act_call_outgoing = AppContext.res("layout", "yoho_act_call_outgoing");
    public static final int yj_act_call_outgoing = AppContext.res("layout", "yj_act_call_outgoing");
}
