/*
 * Shows one TSnackBar at a time and dismisses it two seconds after it was shown. show() removes
 * the current bar's view without animation, shows the new bar and restarts the timer. dismiss()
 * animates the current bar out, stops the timer and forgets the bar. The timer's onFinish calls
 * dismiss().
 */
package com.jr36.guquan.ui.widget.tsnackbar;

import android.os.CountDownTimer;

public class SnackBarManager {
    static SnackBarManager instance;
    TSnackBar current;
    /**
     * Runs 2000 ms in total with 1000 ms ticks; the ticks do nothing and only onFinish acts.
     */
    DismissTimer timer = new DismissTimer(2000, 1000);

    public static SnackBarManager get() {
        if (instance == null) {
            synchronized (SnackBarManager.class) {
                if (instance == null) {
                    instance = new SnackBarManager();
                }
            }
        }
        return instance;
    }

    private SnackBarManager() {
    }

    public synchronized void show(TSnackBar tSnackBar) {
        if (current != null) {
            current.clearView();
        }
        // A null argument only clears the old view; current and the timer are left as they were.
        if (tSnackBar != null) {
            current = tSnackBar;
            current.showView();
            // cancel followed by start gives the new bar the full 2000 ms.
            timer.cancel();
            timer.start();
        }
    }


    public synchronized void dismiss() {
        if (current != null) {
            current.dismissView();
        }
        timer.cancel();
        current = null;
    }

    class DismissTimer extends CountDownTimer {

        public DismissTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {}

        @Override
        public void onFinish() {
            dismiss();
        }
    }
}
