// Stand-in for the VoIP door-phone SDK's ResDrawable (vendor SDK, not served): its drawable resource ids, looked up by name in the app's resources.
package lib.voip.sdk;

import lib.voip.sdk.util.AppContext;

public class ResDrawable {
    public static final int dm_micro_selected = AppContext.res("drawable", "dm_micro_selected");
    public static final int dm_micro_default = AppContext.res("drawable", "dm_micro_default");
}
