package com.jaltefen.yoco.activity.main.game.search.multadapter.model;

import com.jaltefen.yoco.activity.main.game.search.multadapter.factory.ViewHolderFactory;

/**
 * A row of the search result list; it picks its layout id by calling back into the factory.
 */
public interface MultiItem {
    /**
     * Each item calls the factory method for its own bean type. The factory picks the id; the item
     * does not.
     */
    int type(ViewHolderFactory factory);
}
