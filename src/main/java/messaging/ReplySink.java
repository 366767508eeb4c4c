/*
 * Takes a reply object for the message being answered.
 */
package messaging;

public interface ReplySink {

    void send(Object reply);
}
