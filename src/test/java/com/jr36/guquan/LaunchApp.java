package com.jr36.guquan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the backend stand-in, boots GqApplication, opens the launcher activity and follows the
 * app through its splash (and the guide, on a first start) to the main screen; prints each screen's
 * visible texts and saves target/launch.png. Run: mvn -q test-compile exec:exec@start
 * Not a *Test class, so the test suite skips it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Activity screen = launchApp();
        print(screen);
        // the splash hands off after its timer (or the startup ad)
        waitUntil("the splash to hand off", () -> {
            advance(500);
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(app()).getNextStartedActivity();
        screen = start(intent);
        print(screen);
        View enter = screen.findViewById(R.id.come_in);
        if (enter != null) {
            // first start: the guide, left by its enter button
            click(enter);
            screen = start(shadowOf(app()).getNextStartedActivity());
        }
        Activity main = screen;
        waitUntil("the home tab's data", () -> shows(main, "热门项目"));
        advance(1000);
        print(main);
        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target", "launch.png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("saved " + out.getAbsolutePath());
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : texts(screen.getWindow().getDecorView())) System.out.println("   " + text.replace('\n', ' '));
    }
}
