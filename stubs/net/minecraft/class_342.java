// Stand-in for Minecraft 1.20.1's TextFieldWidget (intermediary class_342): one line of text, typed at its end.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private static final int KEY_BACKSPACE = 259;

    private String text = "";
    private int maxLength = 32;
    private boolean editable = true;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** setText */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changed();
    }

    /** setMaxLength */
    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    /** setEditable */
    public void method_1888(boolean editable) { this.editable = editable; }

    /** setChangedListener */
    public void method_1863(Consumer<String> listener) { this.changedListener = listener; }

    /** setCursorToEnd: the stand-in's cursor is always at the end. */
    public void method_1872() {}

    /** getText */
    public String method_1882() { return text; }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Minecraft also rejects characters invalid in chat; this stub checks only editability and
        // length.
        if (!editable || text.length() >= maxLength) return false;
        text += chr;
        changed();
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Minecraft's field also handles delete, arrows and selection; this stub only removes the
        // last character on backspace.
        if (keyCode != KEY_BACKSPACE || !editable || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        changed();
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_51433(class_310.method_1551().field_1772, text, x + 4, y + (height - 8) / 2,
                editable ? 0xE0E0E0 : 0x707070, true);
    }

    private void changed() {
        if (changedListener != null) changedListener.accept(text);
    }
}
