// Stand-in for JMessage's Conversation (vendor IM SDK, not served): a single conversation of the logged-in user, its messages and unread count kept in memory.
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;

public class Conversation {
    private final UserInfo owner;
    private final UserInfo target;
    private final List<Message> messages = new ArrayList<>();
    private int unreadCount;

    public Conversation(UserInfo owner, UserInfo target) {
        this.owner = owner;
        this.target = target;
    }

    /** The logged-in user's conversation with userName (created if new); null when nobody is logged in. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return JMessageClient.conversation(userName, appKey, true);
    }

    public String getId() { return owner.getUserName() + "_" + target.getUserName() + "@" + target.getAppKey(); }
    /**
     * This is always single, while JMessage conversations can also be group or chat room ones.
     */
    public ConversationType getType() { return ConversationType.single; }
    public String getTargetId() { return target.getUserName(); }
    public String getTargetAppKey() { return target.getAppKey(); }
    public Object getTargetInfo() { return target; }
    public String getTitle() { return target.getDisplayName(); }
    public File getAvatarFile() { return target.getAvatarFile(); }

    public synchronized int getUnReadMsgCnt() { return unreadCount; }
    public int getUnReadMessageCnt() { return getUnReadMsgCnt(); }

    public void setUnReadMessageCnt(int count) {
        boolean changed;
        synchronized (this) {
            changed = unreadCount != count;
            unreadCount = count;
        }
        if (changed) JMessageClient.post(new ConversationRefreshEvent(this, ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED));
    }

    /**
     * This always returns true, whereas JMessage's version reports whether the reset succeeded.
     */
    public boolean resetUnreadCount() {
        setUnReadMessageCnt(0);
        return true;
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public synchronized Message getMessage(int id) {
        for (Message m : messages) if (m.getId() == id) return m;
        return null;
    }

    /** Up to limit messages, skipping the offset newest ones, oldest first. */
    public synchronized List<Message> getMessagesFromNewest(int offset, int limit) {
        int end = Math.max(0, messages.size() - offset);
        return new ArrayList<>(messages.subList(Math.max(0, end - limit), end));
    }

    /** A message to the target, stored in this conversation with status created. */
    public Message createSendMessage(MessageContent content) {
        Message m = new Message(JMessageClient.nextMessageId(), content, MessageDirect.send, owner, target, System.currentTimeMillis(), MessageStatus.created);
        add(m, false);
        return m;
    }

    public synchronized void add(Message message, boolean unread) {
        messages.add(message);
        if (unread) unreadCount++;
    }
}
