// Stand-in for LiveChat's in-app chat message model (com.livechatinc, not served): the payload of a
// "newMessage" event from the chat page, read by Gson; the app passes it on without reading fields.
package com.livechatinc.inappchat.models;

public class ChatMessage {
    public String messageType;
    public String text;
    public String author;
    public long timestamp;
}
