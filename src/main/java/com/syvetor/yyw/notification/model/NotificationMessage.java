package com.syvetor.yyw.notification.model;

/**
 * 通知消息实体类
 */
public class NotificationMessage {
    public String title;       // 通知标题
    public String content;     // 通知内容
    public String buttonText;  // 按钮文本
}
