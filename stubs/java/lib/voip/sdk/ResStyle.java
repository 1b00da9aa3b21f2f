// Stand-in for the VoIP door-phone SDK's ResStyle (vendor SDK, not served): its style resource ids, looked up by name in the app's resources.
package lib.voip.sdk;

import lib.voip.sdk.util.AppContext;

public class ResStyle {
    public static final int dialog = AppContext.res("style", "dialog");
}
