// Stand-in for Minecraft 1.20.1's Text (intermediary class_2561).
package net.minecraft;

import com.mojang.brigadier.Message;

import java.util.List;

public interface class_2561 extends Message, class_5348 {

    /** literal */
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    /** getStyle */
    class_2583 method_10866();

    /** getSiblings */
    List<class_2561> method_10855();

    /** The plain text of this text and its siblings. */
    @Override
    default String getString() {
        StringBuilder plain = new StringBuilder();
        visit((piece, style) -> plain.append(piece), class_2583.field_24360);
        return plain.toString();
    }
}
