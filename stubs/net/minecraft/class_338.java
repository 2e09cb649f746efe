// Stand-in for Minecraft 1.20.1's ChatHud (intermediary class_338): the vanilla chat, its lines at the bottom left.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private static final int VISIBLE_LINES = 10;

    private final List<class_2561> messages = new ArrayList<>();

    /** addMessage */
    public void method_1812(class_2561 message) {
        // No cap here; the game's ChatHud keeps 100 messages, newest first.
        messages.add(message);
    }

    /** render: the last lines, the newest at the bottom. */
    public void method_1805(class_332 context, int currentTick, int mouseX, int mouseY) {
        class_310 client = class_310.method_1551();
        int y = client.method_22683().method_4502() - 40;
        for (int i = messages.size() - 1; i >= Math.max(0, messages.size() - VISIBLE_LINES); i--, y -= 9) {
            context.method_25303(client.field_1772, messages.get(i).getString(), 4, y, 0xFFFFFF);
        }
    }
}
