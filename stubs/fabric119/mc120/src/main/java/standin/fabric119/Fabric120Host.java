package standin.fabric119;

import net.minecraft.class_329;
import net.minecraft.class_332;

/** Stand-in host for Minecraft 1.20-1.20.4 under Fabric: its HUD draws the hotbar, then the status bars. */
public final class Fabric120Host extends FabricHost {

    @Override
    protected void drawHud() {
        class_329 hud = new class_329();
        class_332 context = new class_332();
        hud.method_1759(0.0F, context);
        hud.method_1760(context);
    }
}
