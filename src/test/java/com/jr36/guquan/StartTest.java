package com.jr36.guquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jr36.guquan.ui.activity.GuideActivity;
import com.jr36.guquan.ui.activity.LogoActivity;
import com.jr36.guquan.ui.activity.MainActivity;

import org.junit.Test;

/** The app's start: splash, the guide on a first start, then the main screen with the home tab's data. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartRunsThroughSplashAndGuideToHome() {
        Activity logo = launchApp();
        assertTrue(logo instanceof LogoActivity);
        waitUntil("the splash to hand off", () -> {
            advance(500);
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        Activity guide = next(GuideActivity.class);
        click(guide.findViewById(R.id.come_in));
        assertTrue(guide.isFinishing());
        MainActivity main = next(MainActivity.class);
        waitUntil("the dashboard", () -> shows(main, "热门项目") && shows(main, "云账本"));
        // a second start skips the guide
        assertEquals(false, GuideActivity.isStart());
    }
}
