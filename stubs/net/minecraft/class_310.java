// Stand-in for Minecraft 1.20.1's MinecraftClient (intermediary class_310): the one running client, with a player in a world.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    /** currentScreen */
    public class_437 field_1755;
    /** mouse */
    public final class_312 field_1729 = new class_312();
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** player */
    public final class_746 field_1724 = new class_746();
    /** keyboard */
    public final class_309 field_1774 = new class_309();
    /** inGameHud */
    public final class_329 field_1705 = new class_329();

    private final class_1041 window = new class_1041();

    public class_310() {
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() { return instance; }

    /** getWindow */
    public class_1041 method_22683() { return window; }

    /** setScreen: the new screen is initialised with the window's scaled size. */
    public void method_1507(class_437 screen) {
        // The old screen's removed() is not called first, as it is in the game.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
}
