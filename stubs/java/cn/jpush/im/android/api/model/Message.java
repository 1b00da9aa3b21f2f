// Stand-in for JMessage's Message (vendor IM SDK, not served): one message of a single conversation.
package cn.jpush.im.android.api.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private final int id;
    private final MessageContent content;
    private final MessageDirect direct;
    private final UserInfo fromUser;
    private final UserInfo targetInfo;
    private final long createTime;
    private MessageStatus status;
    private boolean haveRead;
    private BasicCallback sendCompleteCallback;

    public Message(int id, MessageContent content, MessageDirect direct, UserInfo fromUser, UserInfo targetInfo, long createTime, MessageStatus status) {
        this.id = id;
        this.content = content;
        this.direct = direct;
        this.fromUser = fromUser;
        this.targetInfo = targetInfo;
        this.createTime = createTime;
        this.status = status;
        this.haveRead = direct == MessageDirect.send;
    }

    public int getId() { return id; }
    public MessageContent getContent() { return content; }
    public ContentType getContentType() { return content.getContentType(); }
    public MessageDirect getDirect() { return direct; }
    public MessageStatus getStatus() { return status; }
    public void setStatus(MessageStatus status) { this.status = status; }
    public UserInfo getFromUser() { return fromUser; }
    /** The other party of the single conversation. */
    public Object getTargetInfo() { return targetInfo; }
    /**
     * This is fixed to single, while JMessage messages can also target groups.
     */
    public ConversationType getTargetType() { return ConversationType.single; }
    public long getCreateTime() { return createTime; }
    public boolean haveRead() { return haveRead; }

    /**
     * This marks the message read and reports success at once, with no server round trip, unlike
     * JMessage, which sends a read receipt.
     */
    public void setHaveRead(BasicCallback callback) {
        haveRead = true;
        if (callback != null) callback.gotResult(0, "Success");
    }

    public void setOnSendCompleteCallback(BasicCallback callback) { sendCompleteCallback = callback; }
    public boolean isSendCompleteCallbackExists() { return sendCompleteCallback != null; }
    public BasicCallback getOnSendCompleteCallback() { return sendCompleteCallback; }

    public String toJson() {
        try {
            JSONObject c = new JSONObject();
            if (content instanceof TextContent) c.put("text", ((TextContent) content).getText());
            else c.put("local_path", ((ImageContent) content).getLocalPath());
            return new JSONObject().put("msg_id", id).put("direct", direct.name()).put("status", status.name())
                    .put("create_time", createTime).put("content", c)
                    .put("from", fromUser.getUserName()).put("from_appkey", fromUser.getAppKey())
                    .put("target", targetInfo.getUserName()).put("target_appkey", targetInfo.getAppKey()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Message fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            JSONObject c = o.getJSONObject("content");
            MessageContent content = c.has("text") ? new TextContent(c.getString("text")) : new ImageContent(new File(c.getString("local_path")));
            return new Message(o.getInt("msg_id"), content, MessageDirect.valueOf(o.getString("direct")),
                    JMessageClient.user(o.getString("from"), o.getString("from_appkey")),
                    JMessageClient.user(o.getString("target"), o.getString("target_appkey")),
                    o.getLong("create_time"), MessageStatus.valueOf(o.getString("status")));
        } catch (JSONException e) {
            return null;
        }
    }
}
