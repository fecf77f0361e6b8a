package cpw.mods.fml.relauncher;

/** Stand-in for Forge 1.7's Side: the physical side FML runs on. */
public enum Side {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
