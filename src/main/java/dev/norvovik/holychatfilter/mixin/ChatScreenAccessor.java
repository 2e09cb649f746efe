/*
 * Generates a getter for the target class's chatField, so other code can read that field.
 */
package dev.norvovik.holychatfilter.mixin;

import net.minecraft.class_342;
import net.minecraft.class_408;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_408.class)
public interface ChatScreenAccessor {
    @Accessor("chatField") class_342 getChatField();
}
