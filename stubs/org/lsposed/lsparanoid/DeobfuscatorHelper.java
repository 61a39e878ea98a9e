/*
 * Stand-in for LSParanoid's DeobfuscatorHelper, which no registry here serves. It decodes nothing:
 * each hidden string becomes a token made of "s" and the id's digits without the sign, so the data
 * and resources of the project can name what the code looks up.
 */
package org.lsposed.lsparanoid;

public final class DeobfuscatorHelper {
    private DeobfuscatorHelper() {
    }

    public static String getString(long id, String[] chunks) {
        // The chunks are ignored, unlike LSParanoid, which rebuilds the string from the id and the
        // chunks.
        return "s" + Math.abs(id);
    }
}
