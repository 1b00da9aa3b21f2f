// Stand-in for JMessage's ConversationType (vendor IM SDK, not served).
package cn.jpush.im.android.api.enums;

public enum ConversationType { single, group, chatroom }
