package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Lists {

    /**
     * The elements in order, nulls kept.
     */
    public static List listOf(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }
}
