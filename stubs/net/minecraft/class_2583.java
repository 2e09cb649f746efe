// Stand-in for Minecraft 1.20.1's Style (intermediary class_2583): immutable; here only its click and hover events.
package net.minecraft;

public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, null);

    private final class_2558 clickEvent;
    private final class_2568 hoverEvent;

    private class_2583(class_2558 clickEvent, class_2568 hoverEvent) {
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    /** getClickEvent */
    public class_2558 method_10970() { return clickEvent; }

    /** getHoverEvent */
    public class_2568 method_10969() { return hoverEvent; }

    /** withClickEvent */
    public class_2583 method_10958(class_2558 event) { return new class_2583(event, hoverEvent); }

    /** withHoverEvent */
    public class_2583 method_10949(class_2568 event) { return new class_2583(clickEvent, event); }

    /** What this style leaves unset is taken from the parent. */
    public class_2583 withParent(class_2583 parent) {
        return new class_2583(clickEvent != null ? clickEvent : parent.clickEvent,
                hoverEvent != null ? hoverEvent : parent.hoverEvent);
    }
}
