package channelerrors;

/**
 * An error that a channel reports to the other side with its own code and details.
 */
public class ChannelError extends RuntimeException {

    public final String code;
    public final String errorMessage;
    public final Object details;

    public ChannelError(String code, String errorMessage, Object details) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
        this.details = details;
    }
}
