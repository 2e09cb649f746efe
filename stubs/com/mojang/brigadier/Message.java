// Stand-in for Mojang's Brigadier Message (com.mojang:brigadier, which Minecraft ships and no registry here serves).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
