// Stand-in for the VoIP door-phone SDK's UiConfig (vendor SDK, not served): which call-screen layouts to use (2 = "yoho" set).
package lib.voip.sdk.model;

public class UiConfig {
    public static int uiType = 1;
}
