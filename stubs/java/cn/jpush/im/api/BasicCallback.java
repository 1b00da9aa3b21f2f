// Stand-in for JMessage's BasicCallback (vendor IM SDK, not served): result of an IM operation (0 = success).
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
