/*
 * Keeps at most one PromptDialog current and dismisses it 2500 ms after the latest showOrUpdate
 * call. The handler is bound to the looper of the thread that first creates the singleton. It
 * receives the delayed message, then dismisses and clears current. Each showOrUpdate removes the
 * pending message and posts a new one, so a quick run of prompts keeps the visible prompt on
 * screen longer.
 */
package com.jr36.guquan.ui.widget.prompt;

import android.os.Handler;
import android.os.Message;

/**
 * Common ui Prompt.<br/>
 */
class PromptManager {

    private static final int DISMISS_DELAY_MS = 2500;
    private static final int MSG_DISMISS = 1001;
    private static PromptManager instance = null;

    private PromptDialog current;

    /**
     * Every message dismisses; msg.what is not checked.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (current != null) {
                current.dismissSafely();
                current = null;
            }
        }
    };

    public static PromptManager getInstance() {

        if (null == instance) {
            synchronized (PromptManager.class) {
                if (null == instance) {
                    instance = new PromptManager();
                }
            }
        }
        return instance;
    }


    /**
     * 在已有显示dialog的情况下，判断是否可以更新dialog
     */
    synchronized boolean showOrUpdate(PromptDialog prompt) {
        boolean stop = false;
        // A visible prompt of the same kind takes in the new message; in any other case the new
        // prompt replaces current, and the old one is dismissed first.
        if (null != current) {
            //if the same dialog is shown , update it and stop show new one.
            if (current.isShowing() && current.isSameKind(prompt)) {
                current.updateMessage(prompt.getMessage());
                stop = true;
            } else {
                //dismiss the old dialog and show a new one.
                current.dismissSafely();
                current = prompt;
            }
        } else {
            current = prompt;
        }
        handler.removeMessages(MSG_DISMISS);
        handler.sendEmptyMessageDelayed(MSG_DISMISS, DISMISS_DELAY_MS);
        return stop;
    }

}
