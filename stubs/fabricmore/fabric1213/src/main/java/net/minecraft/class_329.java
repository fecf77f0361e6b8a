package net.minecraft;

/** Stand-in for Minecraft 1.21.3's InGameHud (class_329): the status bars and hotbar the mixins hook. */
public class class_329 {

    /**
     * Both methods are empty here; Minecraft's draw the HUD.
     */
    public void method_1760(class_332 context) {
    }

    public void method_1759(class_332 context, class_9779 tickCounter) {
    }
}
