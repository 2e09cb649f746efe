// Stand-in for Minecraft 1.20.1's Window (intermediary class_1041): a 960x540 window at GUI scale 2.
package net.minecraft;

public class class_1041 {
    /** getScaleFactor */
    public double method_4495() { return 2; }

    /** getScaledWidth */
    public int method_4486() { return 480; }

    /** getScaledHeight */
    public int method_4502() { return 270; }
}
