/*
 * Parses length rules written as letters followed by a number part, and caches the process uid.
 * parseMin and parseMax count the rule's letters with lettersOf and read the number part from that
 * position onward, so the letters must come first.
 */
package com.s.hu;

public class ValidatorUtils {

    private ValidatorUtils() {
    }

    public static int parseMin(String rule) {

        int lengthOfAlphabets = lettersOf(rule).length();
        int min;
        // A rule made only of letters has no bounds, so it gets min 0 here and max 255 in
        // parseMax.
        if (lengthOfAlphabets == rule.length()) {
            min = 0;
        } else {
            String range = rule.substring(lengthOfAlphabets);
            // "a-b" and "a:b" give a, and a single number gives itself for both min and max. For
            // example, "an8" gives 8 and 8. A number part that does not parse throws
            // NumberFormatException.
            min = range.contains("-") ? Integer.parseInt(range.split("-")[0])
                    : range.contains(":") ? Integer.parseInt(range.split(":")[0]) : Integer.parseInt(range);
        }
        return min;
    }



    public static String lettersOf(final String rule) {
        StringBuilder alphabets = new StringBuilder();
        for (int i = 0; i < rule.length(); i++) {
            if (Character.isAlphabetic(rule.charAt(i))) {
                alphabets.append(rule.charAt(i));
            }
        }
        return alphabets.toString();
    }


    public static int parseMax(String rule) {
        int max;

        int lengthOfAlphabets = lettersOf(rule).length();
        if (lengthOfAlphabets == rule.length()) {
            max = 255;
        } else {
            String range = rule.substring(lengthOfAlphabets);
            max = range.contains("-") ? Integer.parseInt(range.split("-")[1])
                    : range.contains(":") ? Integer.parseInt(range.split(":")[1]) : Integer.parseInt(range);
        }
        return max;
    }


    public static int uid;

    static public int counter;


    // Refreshes the cached uid once every 8041333 calls, starting with the first.
    public static int getUid() {
        // counter is read before it is incremented. Call 1 sees 0 and reads myUid, and calls 2
        // through 8041333 return the cached value.
        if (counter++ % 8041333 != 0) {
            return uid;
        } else {
            uid = android.os.Process.myUid();
        }
        return uid;
    }
}
