package android.support.v4.media.session;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the support library's channel reply helper.
 */
public final class a_2 {

    // A success reply: a list of the one value, null kept.
    public static List u(Object value) {
        return Collections.singletonList(value);
    }
}
