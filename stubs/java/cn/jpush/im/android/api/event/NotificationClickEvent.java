// Stand-in for JMessage's NotificationClickEvent (vendor IM SDK, not served): the user tapped a message notification.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class NotificationClickEvent {
    private final Message message;

    public NotificationClickEvent(Message message) { this.message = message; }

    public Message getMessage() { return message; }
}
