package com.tradnora.tradnora_mobile;

import android.app.Activity;
import android.os.Bundle;

import app.compat.DispatchHandler;

import io.flutter.FlutterEngine;

/**
 * The app's start: it makes the Flutter engine and hands the integrity channel's calls to a
 * DispatchHandler.
 */
public class MainActivity extends Activity {

    public static final String INTEGRITY_CHANNEL = "app.compat/integrity";

    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.engine = new FlutterEngine();
        this.engine.setMethodCallHandler(INTEGRITY_CHANNEL, new DispatchHandler(0));
    }
}
