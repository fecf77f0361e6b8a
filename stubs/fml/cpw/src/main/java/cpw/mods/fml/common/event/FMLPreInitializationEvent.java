package cpw.mods.fml.common.event;

/** Stand-in for Forge 1.7's FMLPreInitializationEvent. */
public class FMLPreInitializationEvent {
}
