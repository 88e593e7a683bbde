/*
 * Serializable holder pairing an int code with an extras string; it only stores and returns the
 * two values, with no checks.
 */
package com.jaltefen.yoco.beans.push;

import java.io.Serializable;

public class JSExtrasBean implements Serializable {

    private int code;
    private String extras;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
