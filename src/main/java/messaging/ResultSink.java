/*
 * Answers a method call with a result, or signals that the method is not implemented.
 */
package messaging;

import channels.CallResult;

public interface ResultSink extends CallResult {

    void success(Object result);

    void notImplemented();
}
