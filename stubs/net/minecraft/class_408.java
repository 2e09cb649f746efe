// Stand-in for Minecraft 1.20.1's ChatScreen (intermediary class_408): the focused chat input line at the bottom.
package net.minecraft;

public class class_408 extends class_437 {
    /** chatField */
    protected class_342 field_2382;
    private final String originalChatText;

    public class_408(String originalChatText) {
        super(class_2561.method_43470("Chat screen"));
        this.originalChatText = originalChatText;
    }

    @Override
    protected void method_25426() {
        field_2382 = new class_342(field_22793, 4, field_22790 - 12, field_22789 - 4, 12, class_2561.method_43470("Chat"));
        field_2382.method_1880(256);
        field_2382.method_1852(originalChatText);
        focused = method_37063(field_2382);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Minecraft's chat screen also acts on clicks on chat text and scrolls chat history; here both
     * just defer to the parent.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        return super.method_25401(mouseX, mouseY, amount);
    }
}
