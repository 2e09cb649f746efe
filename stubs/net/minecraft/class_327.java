// Stand-in for Minecraft 1.20.1's TextRenderer (intermediary class_327): fixed-width glyphs, no font.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    /** Every glyph is this many pixels wide. */
    public static final int GLYPH_W = 6;

    private final class_5225 textHandler = new class_5225();

    /** getWidth */
    public int method_1727(String text) {
        return text.length() * GLYPH_W;
    }

    /** getTextHandler */
    public class_5225 method_27527() { return textHandler; }

    /** wrapLines: word wrap to the width (a word longer than a line is cut), each character keeping its style. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        StringBuilder chars = new StringBuilder();
        List<class_2583> styles = new ArrayList<>();
        text.visit((piece, style) -> {
            chars.append(piece);
            for (int i = 0; i < piece.length(); i++) styles.add(style);
        }, class_2583.field_24360);

        int perLine = Math.max(1, width / GLYPH_W);
        List<class_5481> lines = new ArrayList<>();
        int start = 0;
        do {
            int end = Math.min(chars.length(), start + perLine);
            int newline = chars.indexOf("\n", start);
            if (newline >= 0 && newline < end) {
                end = newline;
            } else if (end < chars.length()) {
                int space = chars.lastIndexOf(" ", end);
                if (space > start) end = space;
            }
            lines.add(new class_5481(chars.substring(start, end),
                    styles.subList(start, end).toArray(new class_2583[0])));
            start = end;
            if (start < chars.length() && (chars.charAt(start) == ' ' || chars.charAt(start) == '\n')) start++;
        } while (start < chars.length());
        return lines;
    }
}
