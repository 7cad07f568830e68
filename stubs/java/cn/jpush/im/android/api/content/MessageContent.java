// Stand-in for JMessage's MessageContent, over a message of the IM service stand-in.
package cn.jpush.im.android.api.content;

import standin.im.ImService;

public abstract class MessageContent {
    final ImService.Msg msg;

    MessageContent(ImService.Msg msg) { this.msg = msg; }

    public static MessageContent of(ImService.Msg m) {
        switch (m.type) {
            case ImService.TEXT: return new TextContent(m);
            case ImService.IMAGE: return new ImageContent(m);
            case ImService.VOICE: return new VoiceContent(m);
            default: return new CustomContent(m);
        }
    }
}
