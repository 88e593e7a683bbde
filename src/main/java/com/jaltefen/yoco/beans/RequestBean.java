/*
 * Serializable wrapper for one request payload of any type, stored by setContent and returned as
 * is by getContent.
 */
package com.jaltefen.yoco.beans;

import java.io.Serializable;

public class RequestBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until setContent is called.
     */
    private Object content; // 请求参数

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

}
