package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.Pair;

public final class Maps {

    /**
     * The pairs as a map that keeps their order.
     */
    public static Map mapOf(Pair[] pairs) {
        Map map = new LinkedHashMap();
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
