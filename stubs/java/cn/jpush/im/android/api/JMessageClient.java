// Stand-in for JMessage's JMessageClient (vendor IM SDK, not served): an in-memory IM service; events reach registered receivers' onEvent / onEventMainThread methods.
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    public static final int ERROR_NOT_INIT = 871308;
    public static final int ERROR_NOT_LOGIN = 871300;
    public static final int ERROR_FILE_NOT_FOUND = 871310;

    /** Set to a non-zero code to make the next logins fail with it (e.g. 801003, user not found). */
    public static volatile int loginErrorCode = 0;

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static final AtomicInteger messageIds = new AtomicInteger(1);
    private static final Map<String, UserInfo> users = new HashMap<>();
    /** owner user name → (target key → conversation). */
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    /** recipient user name → messages received while logged out. */
    private static final Map<String, List<Message>> offline = new HashMap<>();
    private static String appKey = "";
    private static boolean initialized, debug;
    private static volatile UserInfo myInfo;
    private static String enteredKey;

    public static void init(Context context, boolean msgRoaming) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.getString("JPUSH_APPKEY") != null) appKey = ai.metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        initialized = true;
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * The password is ignored here, and any name logs in on the next main-looper turn unless
     * loginErrorCode is set; JMessage instead checks the name and password with its server.
     */
    public static void login(String userName, String password, BasicCallback callback) {
        main.post(() -> {
            if (!initialized) callback.gotResult(ERROR_NOT_INIT, "sdk not initialized");
            else if (loginErrorCode != 0) callback.gotResult(loginErrorCode, "login failed");
            else {
                myInfo = user(userName, appKey);
                deliverOffline(userName);
                callback.gotResult(0, "Success");
            }
        });
    }

    public static void logout() {
        myInfo = null;
        enteredKey = null;
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    /**
     * Only the nickname is applied, for field nickname or all; other fields still report success
     * without changing anything, unlike JMessage, which updates each field it names.
     */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        UserInfo me = myInfo;
        if (me == null) {
            callback.gotResult(ERROR_NOT_LOGIN, "not logged in");
            return;
        }
        if (field == UserInfo.Field.nickname || field == UserInfo.Field.all) me.setNickname(info.getNickname());
        callback.gotResult(0, "Success");
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        UserInfo me = myInfo;
        if (me == null) callback.gotResult(ERROR_NOT_LOGIN, "not logged in");
        else if (avatar == null || !avatar.isFile()) callback.gotResult(ERROR_FILE_NOT_FOUND, "file not found");
        else {
            me.setAvatarFile(avatar);
            callback.gotResult(0, "Success");
        }
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** The logged-in user's conversations, latest message first. */
    public static synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(mine().values());
        Collections.sort(list, (a, b) -> Long.compare(time(b), time(a)));
        return list;
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return conversation(userName, appKey, false);
    }

    public static synchronized boolean deleteSingleConversation(String userName, String appKey) {
        return mine().remove(key(userName, appKey)) != null;
    }

    /**
     * Any name gives a user, created on the first request, with code 0; JMessage reports an error
     * for a user that is not registered.
     */
    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        UserInfo info = user(userName, appKey);
        if (callback != null) callback.gotResult(0, "Success", info);
    }

    /** While a conversation is entered, its incoming messages count as read. */
    public static void enterSingleConversation(String userName, String appKey) {
        enteredKey = key(userName, appKey);
    }

    public static void exitConversation() {
        enteredKey = null;
    }

    /** Sends a message created by Conversation.createSendMessage; the result goes to its send-complete callback. */
    public static void sendMessage(Message message) {
        // Success depends only on the sender being the logged-in user, and the message reaches no
        // other party here; JMessage sends it through its server.
        message.setStatus(MessageStatus.send_going);
        main.post(() -> {
            boolean ok = myInfo != null && myInfo.getUserName().equals(message.getFromUser().getUserName());
            message.setStatus(ok ? MessageStatus.send_success : MessageStatus.send_fail);
            BasicCallback cb = message.getOnSendCompleteCallback();
            if (cb != null) cb.gotResult(ok ? 0 : ERROR_NOT_LOGIN, ok ? "Success" : "not logged in");
        });
    }

    // ---- the IM server's side: what tests use to play the other party ----

    /** A message from fromUser to toUser: delivered online (MessageEvent) if toUser is logged in, else on its next login (OfflineMessageEvent). */
    public static Message receiveMessage(String toUser, String fromUser, String fromAppKey, MessageContent content) {
        UserInfo from = user(fromUser, fromAppKey);
        Message m = new Message(nextMessageId(), content, MessageDirect.receive, from, from, System.currentTimeMillis(), MessageStatus.receive_success);
        UserInfo me = myInfo;
        if (me != null && me.getUserName().equals(toUser)) {
            store(m);
            post(new MessageEvent(m));
        } else {
            synchronized (JMessageClient.class) {
                if (!offline.containsKey(toUser)) offline.put(toUser, new ArrayList<>());
                offline.get(toUser).add(m);
            }
        }
        return m;
    }

    /** The user tapped the notification of message. */
    public static void clickNotification(Message message) {
        post(new NotificationClickEvent(message));
    }

    // ---- internals shared with the model classes ----

    public static synchronized UserInfo user(String userName, String appKey) {
        String k = key(userName, appKey);
        UserInfo u = users.get(k);
        if (u == null) users.put(k, u = new UserInfo(userName, resolve(appKey)));
        return u;
    }

    public static synchronized Conversation conversation(String userName, String appKey, boolean create) {
        UserInfo me = myInfo;
        if (me == null) return null;
        Map<String, Conversation> mine = mine();
        String k = key(userName, appKey);
        Conversation c = mine.get(k);
        if (c == null && create) mine.put(k, c = new Conversation(me, user(userName, appKey)));
        return c;
    }

    public static int nextMessageId() {
        return messageIds.getAndIncrement();
    }

    /** Delivers event to each registered receiver method onEvent (now) / onEventMainThread (on the main thread) that takes it. */
    public static void post(Object event) {
        for (Object r : receivers) {
            for (Method m : r.getClass().getMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if (p.length != 1 || !p[0].isInstance(event)) continue;
                if (m.getName().equals("onEvent")) invoke(m, r, event);
                else if (m.getName().equals("onEventMainThread")) main.post(() -> invoke(m, r, event));
            }
        }
    }

    private static void invoke(Method m, Object receiver, Object event) {
        try {
            m.invoke(receiver, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Conversation store(Message m) {
        UserInfo from = m.getFromUser();
        Conversation c = conversation(from.getUserName(), from.getAppKey(), true);
        boolean entered = key(from.getUserName(), from.getAppKey()).equals(enteredKey);
        if (entered) m.setHaveRead(null);
        c.add(m, !entered);
        return c;
    }

    private static void deliverOffline(String userName) {
        List<Message> waiting;
        synchronized (JMessageClient.class) {
            waiting = offline.remove(userName);
        }
        if (waiting == null) return;
        Map<Conversation, List<Message>> byConversation = new LinkedHashMap<>();
        for (Message m : waiting) {
            Conversation c = store(m);
            if (!byConversation.containsKey(c)) byConversation.put(c, new ArrayList<>());
            byConversation.get(c).add(m);
        }
        for (Map.Entry<Conversation, List<Message>> e : byConversation.entrySet()) post(new OfflineMessageEvent(e.getKey(), e.getValue()));
    }

    private static Map<String, Conversation> mine() {
        UserInfo me = myInfo;
        if (me == null) return new HashMap<>();
        Map<String, Conversation> m = conversations.get(me.getUserName());
        if (m == null) conversations.put(me.getUserName(), m = new LinkedHashMap<>());
        return m;
    }

    private static long time(Conversation c) {
        Message m = c.getLatestMessage();
        return m == null ? 0 : m.getCreateTime();
    }

    private static String resolve(String key) {
        return key == null || key.isEmpty() ? appKey : key;
    }

    private static String key(String userName, String appKey) {
        return userName + "@" + resolve(appKey);
    }
}
