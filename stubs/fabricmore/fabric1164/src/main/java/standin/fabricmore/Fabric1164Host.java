package standin.fabricmore;

import net.minecraft.class_329;
import net.minecraft.class_4587;
import standin.host.Host;
import standin.host.Scenario;

/** Stand-in host for Minecraft 1.16.5 under Fabric: starts the mod, then draws one HUD frame. */
public final class Fabric1164Host implements Host {

    @Override
    public void run(Scenario scenario) throws Exception {
        FabricClient.start();
        FabricClient.create(scenario);
        class_4587 matrices = new class_4587();
        class_329 hud = new class_329();
        hud.method_1759(1.0F, matrices);
        hud.method_1760(matrices);
    }
}
