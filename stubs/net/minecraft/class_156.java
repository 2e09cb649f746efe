// Stand-in for Minecraft 1.20.1's Util (intermediary class_156); the browser is not rebuilt: what it would open is printed.
package net.minecraft;

import java.net.URI;

public final class class_156 {
    private static final class_158 OPERATING_SYSTEM = new class_158();

    private class_156() {}

    /** getOperatingSystem */
    public static class_158 method_668() { return OPERATING_SYSTEM; }

    /** Util.OperatingSystem */
    public static class class_158 {
        /** open */
        public void method_673(URI uri) {
            System.out.println("[browser] open " + uri);
        }
    }
}
