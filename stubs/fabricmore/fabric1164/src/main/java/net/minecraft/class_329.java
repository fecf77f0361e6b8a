package net.minecraft;

/** Stand-in for Minecraft 1.16.5's InGameHud (class_329): the status bars and hotbar the mixins hook. */
public class class_329 {

    /**
     * Both methods are empty here; Minecraft's draw the HUD.
     */
    public void method_1760(class_4587 matrices) {
    }

    public void method_1759(float tickDelta, class_4587 matrices) {
    }
}
