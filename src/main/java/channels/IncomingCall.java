package channels;

/**
 * A method call from the Dart side.
 */
public final class IncomingCall {

    public final String method;

    public IncomingCall(String method) {
        this.method = method;
    }
}
