package net.minecraft.resources;

/** Stand-in for Minecraft 1.19-1.20.4's ResourceLocation: "namespace:path", minecraft by default. */
public final class ResourceLocation {

    private final String location;

    public ResourceLocation(String location) {
        this.location = location.indexOf(':') < 0 ? "minecraft:" + location : location;
    }

    @Override
    public String toString() {
        return location;
    }
}
