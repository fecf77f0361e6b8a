package net.minecraft;

/** Stand-in for Minecraft's RenderTickCounter (class_9779): the hotbar method's parameter. */
public interface class_9779 {
}
