// Stand-in for JMessage's TextContent.
package cn.jpush.im.android.api.content;

import standin.im.ImService;

public class TextContent extends MessageContent {
    TextContent(ImService.Msg msg) { super(msg); }

    public String getText() { return msg.text; }
}
