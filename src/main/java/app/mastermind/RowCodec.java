package app.mastermind;

/**
 * The two-characters-per-value codec of the saved game (COD, FILTABn): each value 0..99 is written
 * as two decimal digits.
 */
public final class RowCodec {

    public static String encode(int[] values) {
        StringBuilder text = new StringBuilder(values.length * 2);
        for (int value : values) {
            text.append((char) ('0' + value / 10 % 10)).append((char) ('0' + value % 10));
        }
        return text.toString();
    }

    /**
     * The count values coded in text, or null when text is not count pairs of digits.
     */
    public static int[] decode(int count, String text) {
        if (text == null || text.length() != count * 2) {
            return null;
        }
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            char tens = text.charAt(2 * i);
            char units = text.charAt(2 * i + 1);
            if (tens < '0' || tens > '9' || units < '0' || units > '9') {
                return null;
            }
            values[i] = (tens - '0') * 10 + (units - '0');
        }
        return values;
    }
}
