// Stand-in for Umeng push's UMessage (the served com.umeng.umsdk:push SDK needs Umeng's servers and an app key).
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * A pushed message: title and text for a notification, custom for the payload JSON, extra for key/value pairs.
 */
public class UMessage {
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra = new HashMap<>();

    public UMessage(String title, String text, String custom) {
        this.title = title;
        this.text = text;
        this.custom = custom;
    }
}
