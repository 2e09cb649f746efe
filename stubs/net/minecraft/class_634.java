// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler (intermediary class_634); no game server: what it would send is printed.
package net.minecraft;

public class class_634 {
    /** sendCommand */
    public boolean method_45731(String command) {
        System.out.println("[server] command: " + command);
        return true;
    }
}
