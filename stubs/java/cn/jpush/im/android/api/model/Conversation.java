// Stand-in for JMessage's Conversation (1:1 only), over a conversation of the IM service stand-in; created
// messages are kept as drafts until JMessageClient.sendMessage.
package cn.jpush.im.android.api.model;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.enums.ConversationType;
import standin.im.ImService;

public class Conversation {
    private final ImService.Conv conv;

    private Conversation(ImService.Conv conv) { this.conv = conv; }

    /** The signed-in user's conversation with userName; null when nobody is signed in. */
    public static Conversation createSingleConversation(String userName) {
        ImService.Conv c = ImService.conv(userName);
        return c == null ? null : new Conversation(c);
    }

    public boolean resetUnreadCount() {
        ImService.markRead(conv, false);
        return true;
    }

    public Object getTargetInfo() { return new UserInfo(ImService.user(conv.peer)); }

    public String getTargetId() { return conv.peer; }

    public ConversationType getType() { return ConversationType.single; }

    public List<Message> getAllMessage() {
        List<Message> r = new ArrayList<>();
        for (ImService.Msg m : ImService.msgs(conv)) if (!ImService.tim(m)) r.add(new Message(m));
        return r;
    }

    public Message getMessage(int messageId) {
        for (ImService.Msg m : ImService.msgs(conv)) if (m.id == messageId) return new Message(m);
        return null;
    }

    public boolean deleteMessage(int messageId) { return ImService.delete(conv, messageId); }

    public Message createSendTextMessage(String text) {
        return new Message(ImService.create(conv, ImService.TEXT, text, 0));
    }

    public Message createSendImageMessage(File file) throws FileNotFoundException {
        return new Message(ImService.create(conv, ImService.IMAGE, existing(file), 0));
    }

    public Message createSendVoiceMessage(File file, int duration) throws FileNotFoundException {
        return new Message(ImService.create(conv, ImService.VOICE, existing(file), duration));
    }

    public Message createSendCustomMessage(Map<? extends String, ?> values) {
        Map<String, String> m = new HashMap<>();
        // Each non-null value is stored as its string form and null values are dropped, so numbers
        // and booleans come back only through getStringValue; JMessage keeps them as their own
        // kinds, with their own getters.
        for (Map.Entry<? extends String, ?> e : values.entrySet())
            if (e.getValue() != null) m.put(e.getKey(), String.valueOf(e.getValue()));
        return new Message(ImService.create(conv, ImService.CUSTOM, new Gson().toJson(m), 0));
    }

    private static String existing(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) throw new FileNotFoundException(String.valueOf(file));
        return file.getAbsolutePath();
    }
}
