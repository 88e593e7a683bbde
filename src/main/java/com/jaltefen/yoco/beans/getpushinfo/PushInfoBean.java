/*
 * Base bean with a single int type, inherited by the push info element classes; unset, it reads 0.
 */
package com.jaltefen.yoco.beans.getpushinfo;

import java.io.Serializable;

public class PushInfoBean implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
