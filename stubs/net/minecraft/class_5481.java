// Stand-in for Minecraft 1.20.1's OrderedText (intermediary class_5481): one wrapped line, its characters with their styles.
package net.minecraft;

public final class class_5481 {
    final String chars;
    final class_2583[] styles;

    class_5481(String chars, class_2583[] styles) {
        this.chars = chars;
        this.styles = styles;
    }

    @Override
    public String toString() { return chars; }
}
