// Stand-in for the VoIP door-phone SDK's CallInfo (vendor SDK, not served): the door station calling.
package lib.voip.sdk.data;

import android.graphics.Bitmap;

public class CallInfo {
    public String name;
    public String sn;
    public Bitmap preview;
    /** When the call came in; identifies it. */
    public long connTime;

    public CallInfo(String name, String sn, Bitmap preview) {
        this.name = name;
        this.sn = sn;
        this.preview = preview;
    }
}
