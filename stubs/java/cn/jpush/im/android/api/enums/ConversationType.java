// Stand-in for JMessage's ConversationType (only 1:1 conversations here).
package cn.jpush.im.android.api.enums;

public enum ConversationType { single }
