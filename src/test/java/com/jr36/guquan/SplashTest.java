/*
 * Launches LogoActivity as the launcher does, through a local launchApp that keeps the
 * ActivityController so a test can pause, stop and restart the splash. GqServer.setStartupAd(true)
 * makes the server send the startup_ad JSON that ad() edits. waitForAd polls until the ad image is
 * visible before any timing check. The deep-link test builds the LinkedME link data that
 * HtmlOpenMeetingActivity receives from a parcel.
 */
package com.jr36.guquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.google.gson.JsonObject;
import com.jr36.guquan.server.GqServer;
import com.jr36.guquan.ui.activity.GuideActivity;
import com.jr36.guquan.ui.activity.HtmlOpenMeetingActivity;
import com.jr36.guquan.ui.activity.LogoActivity;
import com.jr36.guquan.ui.activity.ProjectDetailActivity;
import com.jr36.guquan.ui.activity.WebViewActivity;
import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The splash's startup ad and the deep-link entry through the splash to the main screen. */
public class SplashTest extends AppTestBase {

    @Test
    public void startupAdSkipHandsOffAtOnce() {
        // Set before launch, since the splash asks for the ad while starting.
        GqServer.setStartupAd(true);
        LogoActivity logo = launchApp(LogoActivity.class).get();
        waitForAd(logo);
        assertTrue(logo.findViewById(R.id.tv_skip).isShown());
        // While the ad shows, nothing has been started yet.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // Skip finishes the splash at once and hands off to GuideActivity.
        click(logo.findViewById(R.id.tv_skip));
        assertTrue(logo.isFinishing());
        next(GuideActivity.class);
    }

    @Test
    public void tapOnAdOpensItsPageAndComingBackHandsOff() {
        GqServer.setStartupAd(true);
        ActivityController<LogoActivity> splash = launchApp(LogoActivity.class);
        LogoActivity logo = splash.get();
        waitForAd(logo);
        click(logo.findViewById(R.id.iv_ad));
        WebViewActivity ad = next(WebViewActivity.class);
        assertEquals(GqServer.baseUrl() + "m/ad", shadowOf(webView(ad)).getLastLoadedUrl());
        // Pausing and stopping the splash is what happens when the ad page covers it.
        splash.pause().stop();
        // the splash's timers don't leave while the ad page is open
        advance(5000);
        assertNull(shadowOf(app()).peekNextStartedActivity());
        ad.finish();
        // Bringing the splash back runs its resume path, which hands off once queued work is
        // idled.
        splash.restart().start().resume();
        idle();
        assertTrue(logo.isFinishing());
        next(GuideActivity.class);
    }

    @Test
    public void adThatCannotBeSkippedStaysThreeSecondsAndABrokenAdIsPassedBy() {
        GqServer.setStartupAd(true);
        // With can_jump false, the skip button stays hidden.
        ad().addProperty("can_jump", false);
        LogoActivity logo = launchApp(LogoActivity.class).get();
        waitForAd(logo);
        assertFalse(logo.findViewById(R.id.tv_skip).isShown());
        // past the splash's own 1800 ms timer, short of the ad's 3 s
        advance(2000);
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // 3500 ms in all covers the ad's 3 s, so the hand-off follows.
        advance(1500);
        next(GuideActivity.class);

        // an ad whose image can't be loaded doesn't hold the start up
        ad().addProperty("img_url", "{base}upload/missing.png");
        // The same launch with a broken image must still hand off, without the clock being moved.
        launchApp(LogoActivity.class);
        waitUntil("the splash to hand off", () -> shadowOf(app()).peekNextStartedActivity() != null);
        next(GuideActivity.class);
    }

    @Test
    public void deepLinkRoutesThroughSplashToItsPage() {
        // The link properties travel under the lmLinkProperties extra, with the project page URL
        // as their H5 address.
        Intent link = new Intent(app(), HtmlOpenMeetingActivity.class)
                .putExtra("lmLinkProperties", linkTo(GqServer.baseUrl() + "m/project/1002"));
        HtmlOpenMeetingActivity entry = start(link);
        // The entry activity finishes itself and routes through the splash.
        assertTrue(entry.isFinishing());
        next(LogoActivity.class);
        pastSplash();
        // After the splash, the linked project 1002 opens in its detail screen.
        ProjectDetailActivity detail = next(ProjectDetailActivity.class);
        waitUntil("the linked project", () -> shows(detail, "光影工场"));
    }

    /** The launcher's start of the splash, with its controller to take it back and forth. */
    private static <T extends Activity> ActivityController<T> launchApp(Class<T> cls) {
        // A MAIN/LAUNCHER intent aimed at the class. setup creates, starts and resumes the
        // activity, and idle runs the main-looper work that has queued up.
        ActivityController<T> controller = Robolectric.buildActivity(cls, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), cls)).setup();
        idle();
        return controller;
    }

    private static void waitForAd(LogoActivity logo) {
        waitUntil("the startup ad", () -> logo.findViewById(R.id.iv_ad).getVisibility() == View.VISIBLE);
    }

    private static JsonObject ad() {
        return GqServer.data().getAsJsonObject("startup_ad");
    }

    /** The link data LinkedME hands the entry activity (its stand-in is made from a parcel). */
    private static LinkProperties linkTo(String h5Url) {
        // Only the URL string is written. setDataPosition(0) rewinds the parcel so the creator
        // reads from the start, and the parcel is recycled once the object exists.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(h5Url);
        parcel.setDataPosition(0);
        LinkProperties link = LinkProperties.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return link;
    }
}
