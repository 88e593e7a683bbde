/*
 * Callbacks a pager page receives for selection, deselection, loading, release and destruction.
 */
package com.jaltefen.yoco.activity.main;

public interface PrimaryItemListener {
    void onSelected();
    void onDeselected();
    boolean isReady();
    void onLoad();
    void onRelease();
    void onPageDestroy();
}
