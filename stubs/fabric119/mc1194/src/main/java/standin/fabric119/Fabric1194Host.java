package standin.fabric119;

import net.minecraft.class_329;
import net.minecraft.class_4587;

/** Stand-in host for Minecraft 1.19.4 under Fabric: its HUD draws the hotbar, then the status bars. */
public final class Fabric1194Host extends FabricHost {

    @Override
    protected void drawHud() {
        class_329 hud = new class_329();
        class_4587 matrices = new class_4587();
        hud.method_1759(0.0F, matrices);
        hud.method_1760(matrices);
    }
}
