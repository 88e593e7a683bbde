package com.jaltefen.yoco.activity.main.home;

/**
 * A search result page that lent its list video to the detail screen: when the exit shared-element
 * transition ends, the page puts the shared video view back into its list.
 */
public interface HomePageFragment {
    /**
     * Runs only after the exit transition has ended, when the view can rejoin the list.
     */
    void onSharedElementReturned();
}
