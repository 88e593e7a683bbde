/*
 * Adds nothing to BaseDataBean and only gives video media a type of its own.
 */
package com.jaltefen.yoco.beans;

public class VideoDataBean extends BaseDataBean {
}
