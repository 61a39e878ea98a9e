package common;

public final class StringHelper {
    private StringHelper() {
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
