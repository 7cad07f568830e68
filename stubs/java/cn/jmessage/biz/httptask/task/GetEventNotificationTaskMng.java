// Stand-in for JMessage's internal event-notification task; its EventEntity is posted when unread counts change.
package cn.jmessage.biz.httptask.task;

public class GetEventNotificationTaskMng {
    public static class EventEntity {
    }
}
