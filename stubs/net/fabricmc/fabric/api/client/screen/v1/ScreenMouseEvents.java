// Stand-in for Fabric API's ScreenMouseEvents: only afterMouseRelease, one event per screen, made anew at each init.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

public final class ScreenMouseEvents {
    private static final Map<class_437, Event<AfterMouseRelease>> AFTER_RELEASE = new WeakHashMap<>();

    private ScreenMouseEvents() {}

    public static Event<AfterMouseRelease> afterMouseRelease(class_437 screen) {
        return AFTER_RELEASE.computeIfAbsent(screen, s -> new Event<>(AfterMouseRelease.class));
    }

    /** Drops the screen's events when it is initialised again (Fabric API does this in its screen mixin). */
    public static void reset(class_437 screen) {
        AFTER_RELEASE.remove(screen);
    }

    public interface AfterMouseRelease {
        void afterMouseRelease(class_437 screen, double mouseX, double mouseY, int button);
    }
}
