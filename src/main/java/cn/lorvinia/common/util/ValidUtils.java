package cn.lorvinia.common.util;

/**
 * Text checks.
 */
public class ValidUtils {

    /**
     * True when the text has something besides blanks and is not the word "null" (as pages and
     * servers sometimes send).
     */
    public static boolean isValid(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        return t.length() > 0 && !"null".equalsIgnoreCase(t);
    }
}
