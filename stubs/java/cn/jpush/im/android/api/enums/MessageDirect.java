// Stand-in for JMessage's MessageDirect (vendor IM SDK, not served).
package cn.jpush.im.android.api.enums;

public enum MessageDirect { send, receive }
