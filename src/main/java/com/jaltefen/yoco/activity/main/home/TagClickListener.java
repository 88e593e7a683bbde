/*
 * Click listener that holds one tag and its holder, and on click passes both, plus the clicked
 * view, to HomeListFragment$HeaderViewHolder$3.
 */
package com.jaltefen.yoco.activity.main.home;

import android.view.View;

import com.jaltefen.yoco.beans.getgametab.GetGameTabResBean;

final class TagClickListener implements View.OnClickListener {
  private final HomeListFragment$HeaderViewHolder$3 holder;
  private final GetGameTabResBean.TagdataBean tagData;

  private TagClickListener(HomeListFragment$HeaderViewHolder$3 holder, GetGameTabResBean.TagdataBean tagData) {
    this.holder = holder;
    this.tagData = tagData;
  }

  @Override public void onClick(View view) {
    // Delegates to the static access$2500 of HomeListFragment$HeaderViewHolder$3 with the stored
    // holder, the tag and the clicked view.
    HomeListFragment$HeaderViewHolder$3.access$2500(this.holder, this.tagData, view);
  }

  /**
   * The only way to build one, since the constructor is private; each call returns a new listener
   * bound to one tag.
   */
  public static View.OnClickListener create(HomeListFragment$HeaderViewHolder$3 holder,
      GetGameTabResBean.TagdataBean tagData) {
    return new TagClickListener(holder, tagData);
  }
}
