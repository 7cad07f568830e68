// Stand-in for JMessage's ContentType.
package cn.jpush.im.android.api.enums;

/**
 * JMessage also has file and location kinds.
 */
public enum ContentType { text, image, voice, custom }
