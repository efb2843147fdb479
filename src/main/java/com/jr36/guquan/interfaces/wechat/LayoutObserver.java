package com.jr36.guquan.interfaces.wechat;

/**
 * Lets a login screen follow its layout (keyboard) while it is shown: bindListener on resume,
 * removeListener on pause, dismiss hides the loading state.
 */
public interface LayoutObserver {
    void dismiss();

    void bindListener();

    void removeListener();
}
