/*
 * Adapts the game adapter's item-click callback to a hot-game fragment by forwarding each clicked
 * position unchanged to the fragment's onGameClick; instances come only from the static factory
 * because the constructor is private.
 */
package com.jaltefen.yoco.activity.main.dgame.hotgame;

final class HotGameClickListener implements GameAdapter.ItemClickListener {
    private final HotGameFragment fragment;

    private HotGameClickListener(HotGameFragment fragment) {
        this.fragment = fragment;
    }

    public static GameAdapter.ItemClickListener of(HotGameFragment fragment) {
        return new HotGameClickListener(fragment);
    }

    @Override
    public void onItemClick(int position) {
        fragment.onGameClick(position);
    }
}
