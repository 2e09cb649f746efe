// Stand-in for Minecraft 1.20.1's Mouse (intermediary class_312): the pointer in window pixels.
package net.minecraft;

public class class_312 {
    private double x;
    private double y;

    /** getX */
    public double method_1603() { return x; }

    /** getY */
    public double method_1604() { return y; }

    /** Where the pointer moved to, in window pixels (the game's cursor callback). */
    public void moveTo(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
