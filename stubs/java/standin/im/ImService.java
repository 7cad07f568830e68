// Stand-in for the IM cloud service behind Tencent IM (V2TIM/TUIKit) and JMessage: one in-process store of
// users, sign-in state, 1:1 conversations and messages that both SDK faces work on. deliver()/deliverCustom()
// bring a message from another user to the signed-in one (for tests and the start example).
package standin.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImService {
    public static final int TEXT = 0, IMAGE = 1, VOICE = 2, CUSTOM = 3;
    private static final String CLICK = "standin.im.NOTIFICATION_CLICK";

    public static final class User {
        public final String id;
        public final long uid;
        public String nickname, faceUrl, password;
        final Set<String> muted = new HashSet<>();
        User(String id, long uid) { this.id = id; this.uid = uid; }
    }

    /** One message; text holds the text, the image/voice file path, or the custom JSON. */
    public static final class Msg {
        public final int id, type, duration;
        public final String from, to, text;
        public long time;
        public boolean sent, read;
        Msg(int id, String from, String to, int type, String text, int duration) {
            this.id = id; this.from = from; this.to = to; this.type = type; this.text = text; this.duration = duration;
            time = System.currentTimeMillis();
        }
    }

    /** The 1:1 conversation of owner with peer, as the owner sees it. */
    public static final class Conv {
        public final String owner, peer;
        public final List<Msg> msgs = new ArrayList<>();
        public int unread;
        Conv(String owner, String peer) { this.owner = owner; this.peer = peer; }
    }

    /** Told of every change; received is a message that just reached the signed-in user, clicked when its notification was tapped. */
    public interface Listener { void onChange(Msg received, boolean clicked); }

    public static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, Conv> convs = new LinkedHashMap<>();
    private static String self;
    private static int nextId;
    private static Context context;

    public static synchronized User user(String id) {
        User u = users.get(id);
        if (u == null) users.put(id, u = new User(id, users.size() + 1));
        return u;
    }

    public static synchronized String self() { return self; }

    /** Signs id in; 0, or 1 when id is known with another password (a null password is not checked). */
    public static int login(String id, String password) {
        synchronized (ImService.class) {
            User u = user(id);
            if (password != null && u.password != null && !u.password.equals(password)) return 1;
            if (password != null) u.password = password;
            self = id;
        }
        fire(null, false);
        return 0;
    }

    public static void logout() {
        synchronized (ImService.class) { self = null; }
        fire(null, false);
    }

    public static synchronized boolean isMuted(String peer) {
        return self != null && user(self).muted.contains(peer);
    }

    public static synchronized boolean setMuted(String peer, boolean muted) {
        if (self == null) return false;
        if (muted) user(self).muted.add(peer); else user(self).muted.remove(peer);
        return true;
    }

    private static Conv conv(String owner, String peer) {
        Conv c = convs.get(owner + "\n" + peer);
        if (c == null) convs.put(owner + "\n" + peer, c = new Conv(owner, peer));
        user(peer);
        return c;
    }

    /** The signed-in user's conversation with peer, made if new; null when nobody is signed in. */
    public static synchronized Conv conv(String peer) {
        return self == null || peer == null || peer.isEmpty() ? null : conv(self, peer);
    }

    /** The signed-in user's conversations that hold messages, the latest first. */
    public static synchronized List<Conv> convs() {
        List<Conv> r = new ArrayList<>();
        for (Conv c : convs.values()) if (c.owner.equals(self) && !c.msgs.isEmpty()) r.add(c);
        r.sort((a, b) -> Long.compare(last(b).time, last(a).time));
        return r;
    }

    public static Msg last(Conv c) { return c.msgs.get(c.msgs.size() - 1); }

    public static synchronized List<Msg> msgs(Conv c) { return new ArrayList<>(c.msgs); }

    /** A new unsent message of c's owner, stored in c as a draft. */
    public static synchronized Msg create(Conv c, int type, String text, int duration) {
        Msg m = new Msg(++nextId, c.owner, c.peer, type, text, duration);
        c.msgs.add(m);
        return m;
    }

    /** Sends a draft to its peer; false when its sender is not the signed-in user. */
    public static boolean send(Msg m) {
        synchronized (ImService.class) {
            if (!m.from.equals(self) || m.sent) return false;
            m.sent = true;
            m.time = System.currentTimeMillis();
            Conv own = conv(m.from, m.to);
            own.msgs.remove(m);
            own.msgs.add(m);
        }
        receive(m);
        return true;
    }

    /** A text message from user from to the signed-in user. */
    public static Msg deliver(String from, String text) { return incoming(from, TEXT, text); }

    /** A custom message (data as JSON) from user from to the signed-in user; businessID "car" makes it a car card. */
    public static Msg deliverCustom(String from, Map<String, ?> data) { return incoming(from, CUSTOM, new Gson().toJson(data)); }

    private static Msg incoming(String from, int type, String text) {
        Msg m;
        synchronized (ImService.class) {
            if (self == null) throw new IllegalStateException("nobody is signed in");
            m = new Msg(++nextId, from, self, type, text, 0);
            m.sent = true;
        }
        receive(m);
        return m;
    }

    private static void receive(Msg m) {
        boolean mine = false;
        synchronized (ImService.class) {
            if (!m.to.equals(m.from)) {
                Conv c = conv(m.to, m.from);
                c.msgs.add(m);
                c.unread++;
                mine = m.to.equals(self);
            }
        }
        if (mine && !isMuted(m.from)) notify(m);
        fire(mine ? m : null, false);
    }

    /** The sent message with id that user sent or received, or null. */
    public static synchronized Msg find(int id, String user) {
        for (Conv c : convs.values())
            for (Msg m : c.msgs) if (m.id == id && m.sent && (m.from.equals(user) || m.to.equals(user))) return m;
        return null;
    }

    public static synchronized int unread() {
        int n = 0;
        for (Conv c : convs.values()) if (c.owner.equals(self)) n += c.unread;
        return n;
    }

    /** Zeroes c's unread count; with messages also marks its received messages read. */
    public static void markRead(Conv c, boolean messages) {
        boolean changed;
        synchronized (ImService.class) {
            changed = c.unread != 0;
            c.unread = 0;
            if (messages) for (Msg m : c.msgs) if (!m.from.equals(c.owner) && !m.read) changed = m.read = true;
        }
        if (changed) fire(null, false);
    }

    public static boolean delete(Conv c, int msgId) {
        boolean r;
        synchronized (ImService.class) { r = c.msgs.removeIf(m -> m.id == msgId); }
        if (r) fire(null, false);
        return r;
    }

    public static boolean deleteConv(String peer) {
        boolean r;
        synchronized (ImService.class) { r = self != null && convs.remove(self + "\n" + peer) != null; }
        if (r) fire(null, false);
        return r;
    }

    /** A Tencent IM (TUIKit) custom message, marked by its businessID; the JMessage face never sees one. */
    public static boolean tim(Msg m) { return m.type == CUSTOM && m.text.contains("\"businessID\""); }

    public static String summary(Msg m) {
        return m.type == TEXT ? m.text : m.type == IMAGE ? "[图片]" : m.type == VOICE ? "[语音]" : "[自定义消息]";
    }

    /** Runs r on the main thread: now when already there, else posted. */
    public static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    private static void fire(Msg m, boolean clicked) {
        for (Listener l : listeners) l.onChange(m, clicked);
    }

    /** The app context, for notifications; a tap on one reports the message as clicked. */
    public static synchronized void setContext(Context c) {
        Context app = c == null || c.getApplicationContext() == null ? c : c.getApplicationContext();
        if (app == null || app == context) return;
        context = app;
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override public void onReceive(Context ctx, Intent i) {
                int id = i.getIntExtra("id", -1);
                Msg hit = null;
                synchronized (ImService.class) {
                    for (Conv cv : convs.values()) for (Msg m : cv.msgs) if (m.id == id && m.to.equals(self)) hit = m;
                }
                if (hit != null) fire(hit, true);
            }
        };
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(r, new IntentFilter(CLICK), Context.RECEIVER_NOT_EXPORTED);
        else context.registerReceiver(r, new IntentFilter(CLICK));
    }

    private static void notify(Msg m) {
        Context c;
        User from;
        synchronized (ImService.class) { c = context; from = user(m.from); }
        if (c == null) return;
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("im", "消息", NotificationManager.IMPORTANCE_HIGH));
            b = new Notification.Builder(c, "im");
        } else b = new Notification.Builder(c);
        Intent click = new Intent(CLICK).setPackage(c.getPackageName()).putExtra("id", m.id);
        int icon = c.getApplicationInfo().icon;
        b.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_action_chat)
                .setContentTitle(from.nickname != null && !from.nickname.isEmpty() ? from.nickname : from.id)
                .setContentText(summary(m)).setAutoCancel(true).setWhen(m.time)
                .setContentIntent(PendingIntent.getBroadcast(c, m.id, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        nm.notify((int) from.uid, b.build());
    }
}
