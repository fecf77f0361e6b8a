package standin.fml;

import static net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType.*;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.settings.GameSettings;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;
import standin.host.Host;
import standin.host.Scenario;

/** Stand-in host for Forge 1.7: FML's pre-init (on the client, or a dedicated server), then one frame of GuiIngameForge's overlay events. */
public final class CpwHost implements Host {

    /** The survival HUD's elements in 1.7's GuiIngameForge order: the hotbar after the bars. */
    private static final ElementType[] HUD = {
        HELMET, PORTAL, CROSSHAIRS, BOSSHEALTH, HEALTH, ARMOR, FOOD, AIR, HOTBAR, EXPERIENCE, TEXT, CHAT
    };

    @Override
    public void run(Scenario scenario) throws Exception {
        FmlSteps.start(Mod.class, Mod.EventHandler.class,
                new FMLPreInitializationEvent(scenario.server ? Side.SERVER : Side.CLIENT), type -> true);
        if (scenario.server) {
            return;
        }
        EntityClientPlayerMP player = new EntityClientPlayerMP(FmlSteps.world(scenario),
                FmlSteps.foodStats(scenario), scenario.health, scenario.maxHealth);
        new Minecraft(FmlSteps.hold(player, scenario), new GameSettings(scenario.hideGui));
        FmlSteps.hud(HUD, new ScaledResolution(scenario.width, scenario.height), MinecraftForge.EVENT_BUS::post);
    }
}
