package io.flutter;

import channels.IncomingCall;
import channels.MethodCallListener;

import java.util.HashMap;
import java.util.Map;

import messaging.ResultSink;

/**
 * Stand-in for the Flutter engine, a host that is not rebuilt here. It keeps each channel's
 * method call handler and makes the Dart side's calls to it.
 */
public final class FlutterEngine {

    private final Map<String, MethodCallListener> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, MethodCallListener handler) {
        this.handlers.put(channel, handler);
    }

    /**
     * Gives what the handler passed to success; a notImplemented answer throws, as Dart's
     * MissingPluginException.
     */
    public Object invokeMethod(String channel, String method) {
        Object[] answer = new Object[1];
        boolean[] implemented = {true};
        this.handlers.get(channel).onMethodCall(new IncomingCall(method), new ResultSink() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void notImplemented() {
                implemented[0] = false;
            }
        });
        if (!implemented[0]) {
            throw new UnsupportedOperationException("No implementation found for method " + method + " on channel " + channel);
        }
        return answer[0];
    }
}
