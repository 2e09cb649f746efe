// Stand-in for Minecraft 1.20.1's ClientPlayerEntity (intermediary class_746): only its network handler.
package net.minecraft;

public class class_746 {
    /** networkHandler */
    public final class_634 field_3944 = new class_634();
}
