/*
 * Adds nothing to BaseDataBean and only gives cover media a type of its own.
 */
package com.jaltefen.yoco.beans;

public class CoverDataBean extends BaseDataBean {
}
