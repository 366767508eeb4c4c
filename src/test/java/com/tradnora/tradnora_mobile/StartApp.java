package com.tradnora.tradnora_mobile;

import io.flutter.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and makes the Dart side's calls: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().engine;
        System.out.println("assess: " + engine.invokeMethod(MainActivity.INTEGRITY_CHANNEL, "assess"));
        try {
            engine.invokeMethod(MainActivity.INTEGRITY_CHANNEL, "unknown");
        } catch (UnsupportedOperationException e) {
            System.out.println("unknown: " + e.getMessage());
        }
    }
}
