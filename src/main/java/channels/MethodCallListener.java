/*
 * Handles one method call and reports its outcome through the call result.
 */
package channels;

public interface MethodCallListener {

    void onMethodCall(IncomingCall call, CallResult result);
}
