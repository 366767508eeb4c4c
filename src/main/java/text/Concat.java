package text;

/**
 * The parts are joined as they are; a null part reads "null".
 */
public final class Concat {

    public static String withInt(String text, int value) {
        return text + value;
    }

    public static String ofFour(String first, Object second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
