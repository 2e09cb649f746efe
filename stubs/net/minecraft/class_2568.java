// Stand-in for Minecraft 1.20.1's HoverEvent (intermediary class_2568).
package net.minecraft;

public class class_2568 {
    private final class_5247<?> action;
    private final Object value;

    public <T> class_2568(class_5247<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    /** getAction */
    public class_5247<?> method_10892() { return action; }

    /** getValue: the value when the action matches, else null. */
    @SuppressWarnings("unchecked")
    public <T> T method_10891(class_5247<T> action) {
        return this.action == action ? (T) value : null;
    }

    /** HoverEvent.Action */
    public static class class_5247<T> {
        /** SHOW_TEXT */
        public static final class_5247<class_2561> field_24342 = new class_5247<>();
    }
}
