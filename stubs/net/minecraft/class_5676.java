// Stand-in for Minecraft 1.20.1's CyclingButtonWidget (intermediary class_5676): a left click moves to the next value.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
    private final List<T> values;
    private final Function<? super T, class_2561> valueToText;
    private final class_5678<T> callback;
    private int index;

    private class_5676(int x, int y, int width, int height, class_5677<T> builder, class_5678<T> callback) {
        super(x, y, width, height, builder.valueToText.apply(builder.initial));
        this.values = builder.values;
        this.valueToText = builder.valueToText;
        this.callback = callback;
        this.index = Math.max(0, values.indexOf(builder.initial));
    }

    /** builder */
    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) {
        return new class_5677<>(valueToText);
    }

    @Override
    protected void onClick() {
        // Minecraft also steps backward with Shift held; this stub only steps forward.
        index = (index + 1) % values.size();
        message = valueToText.apply(values.get(index));
        callback.onValueChange(this, values.get(index));
    }

    /** CyclingButtonWidget.Builder */
    public static class class_5677<T> {
        private final Function<? super T, class_2561> valueToText;
        private List<T> values = List.of();
        private T initial;

        class_5677(Function<? super T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        /** values */
        @SafeVarargs
        public final class_5677<T> method_32624(T... values) {
            this.values = List.of(values);
            this.initial = values[0];
            return this;
        }

        /** initially */
        public class_5677<T> method_32619(T value) {
            this.initial = value;
            return this;
        }

        /** build */
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText,
                                          class_5678<T> callback) {
            // Unlike Minecraft, which labels the button with this option text and the value, this
            // stub ignores optionText and shows only the value.
            return new class_5676<>(x, y, width, height, this, callback);
        }
    }

    /** CyclingButtonWidget.UpdateCallback */
    public interface class_5678<T> {
        void onValueChange(class_5676<T> button, T value);
    }
}
