package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;

/**
 * Stand-in for Forge 1.7-1.12's RenderGameOverlayEvent: the element and the resolution, as the
 * public fields 1.7-1.8 read and the getters 1.9+ call.
 */
public class RenderGameOverlayEvent {

    /** The HUD elements the stand-in HUD fires. */
    public enum ElementType {
        ALL, HELMET, PORTAL, CROSSHAIRS, BOSSHEALTH, ARMOR, HEALTH, FOOD, AIR, HOTBAR, EXPERIENCE, TEXT, CHAT
    }

    public final ElementType type;
    public final ScaledResolution resolution;

    public RenderGameOverlayEvent(ElementType type, ScaledResolution resolution) {
        this.type = type;
        this.resolution = resolution;
    }

    public ElementType getType() {
        return type;
    }

    public ScaledResolution getResolution() {
        return resolution;
    }

    public static class Pre extends RenderGameOverlayEvent {

        public Pre(ElementType type, ScaledResolution resolution) {
            super(type, resolution);
        }
    }

    public static class Post extends RenderGameOverlayEvent {

        public Post(ElementType type, ScaledResolution resolution) {
            super(type, resolution);
        }
    }
}
