/*
 * Serializable holder of one boolean flag, first, which defaults to false.
 */
package com.jaltefen.yoco.beans.videoinfo;

import java.io.Serializable;

public class AnswerBean implements Serializable{

    private boolean first;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
