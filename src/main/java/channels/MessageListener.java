/*
 * Handles one incoming message and answers it through the given reply sink.
 */
package channels;

import messaging.ReplySink;

public interface MessageListener {

    void onMessage(Object message, ReplySink reply);
}
