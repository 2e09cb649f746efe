// Stand-in for Minecraft 1.20.1's MutableText (intermediary class_5250): a literal string, its style and its siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class class_5250 implements class_2561 {
    private final String string;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String string) {
        this.string = string;
    }

    @Override
    public class_2583 method_10866() { return style; }

    @Override
    public List<class_2561> method_10855() { return siblings; }

    /** setStyle */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /** append */
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Minecraft's visit can stop early when the visitor returns a result; here every piece and
     * sibling is always visited.
     */
    @Override
    public void visit(BiConsumer<String, class_2583> visitor, class_2583 parentStyle) {
        class_2583 own = style.withParent(parentStyle);
        visitor.accept(string, own);
        for (class_2561 sibling : siblings) sibling.visit(visitor, own);
    }
}
