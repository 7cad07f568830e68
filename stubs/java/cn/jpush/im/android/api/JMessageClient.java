// Stand-in for JMessage's JMessageClient, over the IM service stand-in. Event receivers get each event through
// their public onEvent(E) (in the delivering thread) and onEventMainThread(E) (on the main thread) methods
// whose parameter takes it; registering an object twice is ignored.
package cn.jpush.im.android.api;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jmessage.biz.httptask.task.GetEventNotificationTaskMng;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;
import standin.im.ImService;

public class JMessageClient {
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();

    static {
        ImService.listeners.add((m, clicked) -> {
            if (m == null) return;
            if (clicked) {
                post(new NotificationClickEvent(new Message(m)));
            } else if (!ImService.tim(m)) {
                post(new MessageEvent(new Message(m)));
                post(new GetEventNotificationTaskMng.EventEntity());
            }
        });
    }

    /**
     * msgRoaming is ignored in this stub; in JMessage, true makes the client sync the account's
     * message history from the server on login.
     */
    public static void init(Context context, boolean msgRoaming) { ImService.setContext(context); }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) { receivers.remove(receiver); }

    private static void post(Object event) {
        for (Object r : receivers) for (Method m : r.getClass().getMethods()) {
            boolean main = m.getName().equals("onEventMainThread");
            if (!main && !m.getName().equals("onEvent")) continue;
            if (m.getParameterTypes().length != 1 || !m.getParameterTypes()[0].isInstance(event)) continue;
            Runnable call = () -> {
                try {
                    m.invoke(r, event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                }
            };
            if (main) ImService.onMain(call); else call.run();
        }
    }

    /** Hands code and its message to callback (if any) on the main thread. */
    public static void result(BasicCallback callback, int code) {
        if (callback == null) return;
        String desc = code == 0 ? "Success" : code == 871300 ? "Have not logged in." : code == 871303 ? "Invalid username."
                : code == 871304 ? "Invalid password." : code == 898001 ? "User exist" : "Password error";
        ImService.onMain(() -> callback.gotResult(code, desc));
    }

    private static int check(String userName, String password) {
        return userName == null || userName.isEmpty() ? 871303 : password == null || password.isEmpty() ? 871304 : 0;
    }

    public static void register(String userName, String password, BasicCallback callback) {
        int code = check(userName, password);
        if (code == 0) {
            ImService.User u = ImService.user(userName);
            synchronized (ImService.class) {
                if (u.password != null) code = 898001;
                else u.password = password;
            }
        }
        result(callback, code);
    }

    public static void login(String userName, String password, BasicCallback callback) {
        int code = check(userName, password);
        if (code == 0 && ImService.login(userName, password) != 0) code = 801004;
        result(callback, code);
    }

    public static void logout() { ImService.logout(); }

    /** Leaves the chat screen's conversation; none is ever entered here, so nothing to do. */
    public static void exitConversation() {
    }

    public static void sendMessage(Message message) {
        if (message == null) return;
        result(message.getOnSendCompleteCallback(), ImService.send(message.msg) ? 0 : 871300);
    }

    public static int getAllUnReadMsgCount() { return ImService.unread(); }

    public static boolean deleteSingleConversation(String userName) { return ImService.deleteConv(userName); }

    /**
     * appKey is ignored in this stub; in JMessage it names the app the user belongs to, and null
     * means the current app.
     */
    public static void getUserInfo(String userName, String appKey, GetUserInfoCallback callback) {
        boolean ok = userName != null && !userName.isEmpty();
        UserInfo info = new UserInfo(ok ? ImService.user(userName) : null);
        ImService.onMain(() -> callback.gotResult(ok ? 0 : 871303, ok ? "Success" : "Invalid username.", info));
    }
}
