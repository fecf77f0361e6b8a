package standin.fabricmore;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import standin.host.Host;
import standin.host.Scenario;

/** Stand-in host for Minecraft 1.21.9 under Fabric: starts the mod, then draws one HUD frame. */
public final class Fabric1219Host implements Host {

    @Override
    public void run(Scenario scenario) throws Exception {
        FabricClient.start();
        FabricClient.create(scenario);
        class_332 context = new class_332();
        class_329 hud = new class_329();
        hud.method_1759(context, new class_9779() { });
        hud.method_1760(context);
    }
}
