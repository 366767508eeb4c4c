/*
 * Receives one reply object, which may be a list or any other value.
 */
package channels;

public interface ReplyListener {

    void onReply(Object reply);
}
