// Stand-in for Minecraft 1.20.1's StringVisitable (intermediary class_5348).
package net.minecraft;

import java.util.function.BiConsumer;

public interface class_5348 {
    /** Hands each piece of plain text, in order, to the visitor with its style merged over the parent's. */
    void visit(BiConsumer<String, class_2583> visitor, class_2583 parentStyle);
}
