/*
 * Turns a byte count into a short size string using powers of 1024, picking the unit letter from
 * the base-1024 logarithm of the size.
 */
package tv.arte.plus7.core.data.util;

import java.util.Arrays;

public final class FileSizeFormatter {
    public static final FileSizeFormatter INSTANCE = new FileSizeFormatter();

    public static String formatSize(FileSizeFormatter formatter, long size) {
        String s;
        // Zero and negative sizes both give "0 MB", while 1 to 1023 bytes give a plain byte count
        // such as "512 B".
        if (size <= 0) {
            s = "0 MB";
        }
        else {
            int baseMultiplier = 1024;
            if (size < baseMultiplier) {
                s = size + " B";
            }
            else {
                // This is the floor of log base 1024 of the size: 5,000,000 gives about 2.22, so
                // 2, which selects M and formats 5,000,000 / 1024² ≈ 4.77 as "5 MB".
                int digits = (int)(Math.log((double)(size))/Math.log((double)(baseMultiplier)));
                // The index is digits minus one, so 1 maps to K and 6 maps to E; a long cannot
                // reach 1024 to the seventh power, so the index stays within the six letters.
                String value = String.valueOf("KMGTPE".charAt(digits - 1));
                int v1 = Character.toUpperCase(value.charAt(0));
                // G, T, P and E keep one decimal place, K and M none
                s = String.format(v1 != 0x47 && v1 != 0x50 && v1 != 84 && v1 != 0x45 ? "%.0f %sB" : "%.1f %sB", Arrays.copyOf(new Object[]{(((double)(size))) / Math.pow(((double)(baseMultiplier)), ((double)(digits))), value}, 2));
            }
        }
        return s;
    }
}
