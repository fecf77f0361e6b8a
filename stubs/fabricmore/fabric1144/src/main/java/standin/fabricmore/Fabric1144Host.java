package standin.fabricmore;

import net.minecraft.class_329;
import standin.host.Host;
import standin.host.Scenario;

/** Stand-in host for Minecraft 1.14.4 under Fabric: starts the mod, then draws one HUD frame. */
public final class Fabric1144Host implements Host {

    @Override
    public void run(Scenario scenario) throws Exception {
        FabricClient.start();
        FabricClient.create(scenario);
        class_329 hud = new class_329();
        hud.method_1759(1.0F);
        hud.method_1760();
    }
}
