/*
 * Trims and upper-cases the input, then accepts 15-digit numbers on format alone and checks
 * 18-character ones by a weighted digit sum.
 */
package com.renlator.app.presenter.utils.validate;

/**
 * Checks a mainland resident ID number: 15 digits (first generation), or 17 digits and a check
 * character (ISO 7064 MOD 11-2, 'X' for 10).
 */
public final class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    private IdCardValidator() {
    }

    public static boolean isValid(String id) {
        if (id == null) return false;
        // Upper-casing lets a lower-case x pass as the check character.
        id = id.trim().toUpperCase();
        if (id.matches("\\d{15}")) return true;
        if (!id.matches("\\d{17}[0-9X]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        // The sum modulo 11 indexes CHECK: a remainder of 2 needs 'X' as the last character, and a
        // remainder of 0 needs '1'.
        return CHECK.charAt(sum % 11) == id.charAt(17);
    }
}
