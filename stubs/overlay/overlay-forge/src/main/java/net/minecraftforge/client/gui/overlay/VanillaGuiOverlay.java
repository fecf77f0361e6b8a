package net.minecraftforge.client.gui.overlay;

/** Stand-in for Forge 1.19-1.20's VanillaGuiOverlay: the vanilla status-bar elements, in the HUD's order. */
public enum VanillaGuiOverlay {
    /**
     * Forge lists more overlays.
     */
    HOTBAR, CROSSHAIR, BOSS_EVENT_PROGRESS, PLAYER_HEALTH, ARMOR_LEVEL, FOOD_LEVEL, AIR_LEVEL, MOUNT_HEALTH,
    JUMP_BAR, EXPERIENCE_BAR, ITEM_NAME;

    private final NamedGuiOverlay type = new NamedGuiOverlay();

    public NamedGuiOverlay type() {
        return type;
    }
}
