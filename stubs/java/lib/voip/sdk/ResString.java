// Stand-in for the VoIP door-phone SDK's ResString (vendor SDK, not served): its string resource ids, looked up by name in the app's resources.
package lib.voip.sdk;

import lib.voip.sdk.util.AppContext;

public class ResString {
    public static final int dm_open_succeed = AppContext.res("string", "dm_open_succeed");
    public static final int dm_open_fail = AppContext.res("string", "dm_open_fail");
    public static final int dm_open_request = AppContext.res("string", "dm_open_request");
}
