/*
 * Empty serializable base type; RequestBean extends it to become Serializable.
 */
package com.jaltefen.yoco.beans;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
