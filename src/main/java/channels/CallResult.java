package channels;

/**
 * Where a method call's answer goes; its members are those of messaging.ResultSink.
 */
public interface CallResult {
}
