package net.minecraft;

/** Stand-in for Minecraft 1.20-1.20.4's InGameHud (class_329): where the hotbar and status bars are drawn. */
public final class class_329 {

    /**
     * Draws nothing in this stub, unlike the game's HUD.
     */
    public void method_1759(float tickDelta, class_332 context) {
    }

    public void method_1760(class_332 context) {
    }
}
