/*
 * Checks that the integrity channel's "assess" answer (elevated, emulator, signals) follows the
 * build values set through ShadowBuild, and that other method names are refused; each test builds
 * MainActivity and calls through its engine.
 */
package com.tradnora.tradnora_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import io.flutter.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns whatever the handler passed to success; a notImplemented reply throws instead.
     */
    private static Object assess(FlutterEngine engine) {
        return engine.invokeMethod(MainActivity.INTEGRITY_CHANNEL, "assess");
    }

    @Test
    public void assessReportsTestKeysAndEmulator() {
        // The test-keys tag shows up as the test_keys signal and makes the answer elevated.
        ShadowBuild.setTags("release-keys,test-keys");
        ShadowBuild.setFingerprint("google/sdk_GENERIC_x86/generic:15/user");
        ShadowBuild.setModel("Emulator");
        FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().engine;
        assertEquals("{elevated=true, emulator=true, signals=[test_keys, emulator]}", assess(engine).toString());
    }

    @Test
    public void emulatorAloneIsNotElevatedAndOtherMethodsAreNotImplemented() {
        FlutterEngine engine = Robolectric.buildActivity(MainActivity.class).setup().get().engine;
        assertEquals("{elevated=false, emulator=false, signals=[]}", assess(engine).toString());
        // The same engine is reused, so assess reads build values on each call, not once at setup.
        ShadowBuild.setModel("Android SDK built for x86 emulator");
        assertEquals("{elevated=false, emulator=true, signals=[emulator]}", assess(engine).toString());
        ShadowBuild.setModel("Pixel");
        // The manufacturer alone still gives the emulator signal, yet elevated stays false.
        ShadowBuild.setManufacturer("Genymotion");
        assertEquals("{elevated=false, emulator=true, signals=[emulator]}", assess(engine).toString());
        assertThrows(UnsupportedOperationException.class, () -> engine.invokeMethod(MainActivity.INTEGRITY_CHANNEL, "unknown"));
    }
}
