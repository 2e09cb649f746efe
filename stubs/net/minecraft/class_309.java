// Stand-in for Minecraft 1.20.1's Keyboard (intermediary class_309): the OS clipboard is not rebuilt; it is kept here and printed.
package net.minecraft;

public class class_309 {
    private String clipboard = "";

    /** setClipboard */
    public void method_1455(String text) {
        clipboard = text;
        System.out.println("[clipboard] " + clipboard);
    }
}
