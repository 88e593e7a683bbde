/*
 * Lets a list item report its view type, given the adapter's factory.
 */
package com.jaltefen.yoco.activity.main.follow.search.multadapter.item;

import com.jaltefen.yoco.activity.main.follow.search.multadapter.factory.ViewHolderFactory;

public interface ViewTypeProvider {
    int type(ViewHolderFactory factory);
}
