package com.evnotra.ivfassist.db.im;

import java.io.Serializable;

/**
 * One part of a message body: type "text" or "quote", with its content.
 */
public class Message implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;
    public String content;

    @Override
    public String toString() {
        return "Message{type=" + type + ", content=" + content + '}';
    }
}
