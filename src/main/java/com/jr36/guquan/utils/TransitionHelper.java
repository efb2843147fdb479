package com.jr36.guquan.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;

import com.jr36.guquan.ui.widget.tsnackbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class creates safe shared element transitions between a Material Design activity, and a
 * predefined activity. The latter can be summed up as any activity that does not, by default,
 * set the status and navigation bar colors to be the same as the window background.
 *
 * The on-stage participants are the navigation bar and the status bar. Add more as you wish.
 */
public class TransitionHelper {

    /**
     * Creates a safe array of participants for a shared element transition.
     *
     * @param activity            The current activity.
     * @param includeStatusBar    Whether or not to include the status bar in the transition.
     *                            NOTE: If this is false, the status bar color will change abruptly.
     *                            Which, in some applications, is perfectly fine.
     * @param otherParticipants   Any other participants you want to add to the shared transition.
     * @return The safe array of participants.
     */
    @SuppressWarnings("unchecked")
    public static Pair<View, String>[] createSafeTransitionParticipants(@NonNull Activity activity,
            boolean includeStatusBar, @Nullable Pair... otherParticipants) {
        // Avoid system UI glitches
        View decor = activity.getWindow().getDecorView();
        // The status bar stays null, and is skipped, unless includeStatusBar is set.
        View statusBar = null;
        if (includeStatusBar) {
            statusBar = decor.findViewById(android.R.id.statusBarBackground);
        }
        // Either system bar view may be missing from the decor. Null views are dropped by the
        // helper below.
        View navBar = decor.findViewById(android.R.id.navigationBarBackground);

        // Create pair of transition participants.
        List<Pair> participants = new ArrayList<>(3);
        addNonNullViewToTransitionParticipants(statusBar, participants);
        addNonNullViewToTransitionParticipants(navBar, participants);
        // only add transition participants if there's at least one none-null element
        if (otherParticipants != null && !(otherParticipants.length == 1
                && otherParticipants[0] == null)) {
            // Calling the varargs with a single null produces a one-element array holding null,
            // and that case is skipped. Nulls among several entries are still added.
            participants.addAll(Arrays.asList(otherParticipants));
        }
        return participants.toArray(new Pair[participants.size()]);
    }

    private static void addNonNullViewToTransitionParticipants(View view, List<Pair> participants) {
        if (view == null) {
            return;
        }

        // Views are added only when StatusBarHelper.hasL() is true, because their transition name is
        // read here.
        if(StatusBarHelper.hasL()) {
            participants.add(new Pair<>(view, view.getTransitionName()));
        }
    }
}
