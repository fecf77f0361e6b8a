package standin.fml;

import static net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.settings.GameSettings;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import standin.host.Host;
import standin.host.Scenario;

/** Stand-in host for Forge 1.8.9-1.12.2: FML's pre-init, then one frame of GuiIngameForge's overlay events. */
public final class ForgeHost implements Host {

    /** The survival HUD's elements in GuiIngameForge's order since 1.8: the hotbar before the bars. */
    private static final ElementType[] HUD = {
        HELMET, PORTAL, HOTBAR, CROSSHAIRS, BOSSHEALTH, HEALTH, ARMOR, FOOD, AIR, EXPERIENCE, TEXT, CHAT
    };

    @Override
    public void run(Scenario scenario) throws Exception {
        // A dedicated server loads no clientSideOnly mod.
        FmlSteps.start(Mod.class, Mod.EventHandler.class, new FMLPreInitializationEvent(),
                type -> !scenario.server || !type.getAnnotation(Mod.class).clientSideOnly());
        if (scenario.server) {
            return;
        }
        EntityPlayerSP player = new EntityPlayerSP(FmlSteps.world(scenario), FmlSteps.foodStats(scenario),
                scenario.health, scenario.maxHealth);
        new Minecraft(FmlSteps.hold(player, scenario), new GameSettings(scenario.hideGui));
        FmlSteps.hud(HUD, new ScaledResolution(scenario.width, scenario.height), MinecraftForge.EVENT_BUS::post);
    }
}
