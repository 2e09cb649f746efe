// Stand-in for Minecraft 1.20.1's TextHandler (intermediary class_5225), measuring with the stand-in's fixed glyph width.
package net.minecraft;

public class class_5225 {
    /** getStyleAt: the style of the character under x, or null past either end of the line. */
    public class_2583 method_30876(class_5481 line, int x) {
        int index = x / class_327.GLYPH_W;
        return x >= 0 && index < line.styles.length ? line.styles[index] : null;
    }
}
