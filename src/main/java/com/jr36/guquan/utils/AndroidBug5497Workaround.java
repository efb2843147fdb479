package com.jr36.guquan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * adjustResize does nothing for a full-screen or translucent-status window (Android issue 5497),
 * so the keyboard covers the page. This shrinks the content view to the visible frame while the
 * keyboard is up and gives the height back when it goes away.
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = childOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
        // A loss of more than a quarter of the screen is taken as the keyboard.
        params.height = fullHeight - usableHeightNow > fullHeight / 4 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
