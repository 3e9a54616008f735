// Stand-in for the Tencent IM SDK (not served here): log-in state, and every user's conversations and messages, kept in
// memory in this process. A sent one-to-one message lands in the sender's conversation and, unread, in the receiver's;
// the receiver's message listeners hear of it when the receiver logs in (only one user is logged in at a time, as on a
// device). Callbacks come on the main thread, after the store has changed. No server: nothing leaves the process.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    /** the SDK's code for an operation that needs a logged-in user */
    static final int ERR_NOT_LOGGED_IN = 6014;
    /** the SDK's code for bad arguments */
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private String loginUser;
    /** user -> (type:peer -> conversation), least recently active first */
    private final Map<String, LinkedHashMap<String, Conversation>> store = new HashMap<>();
    /** user -> messages received while that user was logged out, for the listeners at the next log-in */
    private final Map<String, List<TIMMessage>> undelivered = new HashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> conversationObservers = new CopyOnWriteArrayList<>();

    private static class Conversation {
        final TIMConversationType type;
        final String peer;
        final List<TIMMessage> messages = new ArrayList<>();
        /** false after deleteConversation, until the next message */
        boolean listed = true;

        Conversation(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }
    }

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Logs the identifier in (replacing whoever was logged in). The signature can't be checked without the service;
     * an empty identifier or signature fails. Messages that reached the user while logged out then go to the
     * message listeners.
     */
    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            post(() -> {
                if (callBack != null) {
                    callBack.onError(ERR_INVALID_PARAMETERS, "identifier and userSig are required");
                }
            });
            return;
        }
        final List<TIMMessage> pending;
        synchronized (this) {
            loginUser = identifier;
            pending = undelivered.remove(identifier);
        }
        post(() -> {
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
        conversationsChanged();
        if (pending != null && !pending.isEmpty()) {
            post(() -> dispatch(pending));
        }
    }

    public void logout(final TIMCallBack callBack) {
        synchronized (this) {
            loginUser = null;
        }
        post(() -> {
            if (callBack != null) {
                callBack.onSuccess();
            }
        });
        conversationsChanged();
    }

    /**
     * @return the logged-in identifier, or null
     */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * A handle on the logged-in user's conversation with peer; it exists in the list only once it holds a message.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(getLoginUser(), type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    /**
     * The logged-in user's listed conversations that hold messages, most recently active first; empty when nobody is
     * logged in.
     */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        if (loginUser == null) {
            return list;
        }
        LinkedHashMap<String, Conversation> mine = store.get(loginUser);
        if (mine == null) {
            return list;
        }
        for (Conversation c : mine.values()) {
            if (c.listed && !c.messages.isEmpty()) {
                list.add(0, new TIMConversation(loginUser, c.type, c.peer));
            }
        }
        return list;
    }

    /**
     * Takes the conversation off the logged-in user's list, keeping its messages; the next message lists it again.
     *
     * @return whether there was such a conversation
     */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        boolean found;
        synchronized (this) {
            Conversation c = find(loginUser, type, peer);
            found = c != null;
            if (found) {
                c.listed = false;
            }
        }
        conversationsChanged();
        return found;
    }

    /**
     * Removes the conversation and its messages from the logged-in user's store.
     *
     * @return whether there was such a conversation
     */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        boolean found;
        synchronized (this) {
            LinkedHashMap<String, Conversation> mine = loginUser == null ? null : store.get(loginUser);
            found = mine != null && mine.remove(key(type, peer)) != null;
        }
        conversationsChanged();
        return found;
    }

    /**
     * Stand-in plumbing (not in the SDK's API): run on the main thread whenever the logged-in user's conversations or
     * the log-in state change, so a view listing them can refresh.
     */
    public void addConversationObserver(Runnable observer) {
        conversationObservers.add(observer);
    }

    public void removeConversationObserver(Runnable observer) {
        conversationObservers.remove(observer);
    }

    void send(String owner, TIMConversationType type, String peer, final TIMMessage msg,
              final TIMValueCallBack<TIMMessage> callBack) {
        int error = 0;
        String desc = null;
        synchronized (this) {
            if (owner == null || !owner.equals(loginUser)) {
                error = ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (msg == null || msg.getElementCount() == 0 || type == null || TextUtils.isEmpty(peer)) {
                error = ERR_INVALID_PARAMETERS;
                desc = "empty message or no receiver";
            } else {
                msg.sender = owner;
                msg.timestamp = System.currentTimeMillis() / 1000;
                msg.conversation = new TIMConversation(owner, type, peer);
                msg.read = true;
                append(owner, type, peer, msg);
                // Group members aren't known here, so a group message stays in the sender's conversation.
                if (type == TIMConversationType.C2C && !peer.equals(owner)) {
                    TIMMessage copy = msg.copyFor(new TIMConversation(peer, TIMConversationType.C2C, owner));
                    append(peer, TIMConversationType.C2C, owner, copy);
                    List<TIMMessage> queue = undelivered.get(peer);
                    if (queue == null) {
                        queue = new ArrayList<>();
                        undelivered.put(peer, queue);
                    }
                    queue.add(copy);
                }
            }
        }
        final int code = error;
        final String text = desc;
        post(() -> {
            if (callBack == null) {
                return;
            }
            if (code == 0) {
                callBack.onSuccess(msg);
            } else {
                callBack.onError(code, text);
            }
        });
        if (code == 0) {
            conversationsChanged();
        }
    }

    void localMessages(String owner, TIMConversationType type, String peer, int count, TIMMessage lastMsg,
                       final TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> result = new ArrayList<>();
        boolean loggedIn;
        synchronized (this) {
            loggedIn = owner != null && owner.equals(loginUser);
            Conversation c = loggedIn ? find(owner, type, peer) : null;
            if (c != null) {
                int start = lastMsg == null ? c.messages.size() - 1 : indexOf(c.messages, lastMsg) - 1;
                for (int i = start; i >= 0 && result.size() < count; i--) {
                    result.add(c.messages.get(i));
                }
            }
        }
        final boolean ok = loggedIn;
        post(() -> {
            if (callBack == null) {
                return;
            }
            if (ok) {
                callBack.onSuccess(result);
            } else {
                callBack.onError(ERR_NOT_LOGGED_IN, "not logged in");
            }
        });
    }

    synchronized TIMMessage lastMessage(String owner, TIMConversationType type, String peer) {
        Conversation c = find(owner, type, peer);
        return c == null || c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
    }

    void setRead(String owner, TIMConversationType type, String peer, TIMMessage upTo, final TIMCallBack callBack) {
        boolean loggedIn;
        synchronized (this) {
            loggedIn = owner != null && owner.equals(loginUser);
            Conversation c = loggedIn ? find(owner, type, peer) : null;
            if (c != null) {
                int end = upTo == null ? c.messages.size() - 1 : indexOf(c.messages, upTo);
                for (int i = 0; i <= end; i++) {
                    c.messages.get(i).read = true;
                }
            }
        }
        final boolean ok = loggedIn;
        post(() -> {
            if (callBack == null) {
                return;
            }
            if (ok) {
                callBack.onSuccess();
            } else {
                callBack.onError(ERR_NOT_LOGGED_IN, "not logged in");
            }
        });
        if (ok) {
            conversationsChanged();
        }
    }

    synchronized long unreadCount(String owner, TIMConversationType type, String peer) {
        Conversation c = find(owner, type, peer);
        long n = 0;
        if (c != null) {
            for (TIMMessage m : c.messages) {
                if (!m.read) {
                    n++;
                }
            }
        }
        return n;
    }

    private void append(String user, TIMConversationType type, String peer, TIMMessage msg) {
        LinkedHashMap<String, Conversation> conversations = store.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            store.put(user, conversations);
        }
        String key = key(type, peer);
        Conversation c = conversations.remove(key);
        if (c == null) {
            c = new Conversation(type, peer);
        }
        // re-put so the conversation moves to the most recently active end
        conversations.put(key, c);
        c.listed = true;
        c.messages.add(msg);
    }

    private Conversation find(String user, TIMConversationType type, String peer) {
        LinkedHashMap<String, Conversation> conversations = user == null ? null : store.get(user);
        return conversations == null ? null : conversations.get(key(type, peer));
    }

    private static String key(TIMConversationType type, String peer) {
        return type + ":" + peer;
    }

    private static int indexOf(List<TIMMessage> messages, TIMMessage msg) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i) == msg) {
                return i;
            }
        }
        return -1;
    }

    private void dispatch(List<TIMMessage> msgs) {
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(msgs)) {
                break;
            }
        }
    }

    private void conversationsChanged() {
        post(() -> {
            for (Runnable observer : conversationObservers) {
                observer.run();
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
