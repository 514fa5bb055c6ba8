// Stand-in for NeoForge's generated config screen (host API, not the mod's code).
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Lists each config value of a mod with its translated name and current value. */
public class ConfigurationScreen extends Screen {
    private static final int WHITE = 0xFFFFFFFF;
    private final ModContainer container;

    /**
     * The parent screen is ignored here, and values are only listed, while NeoForge's screen lets
     * them be edited.
     */
    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(Component.literal(container.getModId() + " configuration"));
        this.container = container;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        g.text(font, getTitle(), 20, 10, WHITE, true);
        int y = 30;
        for (ModConfig config : container.getConfigs()) {
            for (ModConfigSpec.IntValue value : config.getSpec().getValues()) {
                String key = value.getTranslationKey() != null ? value.getTranslationKey() : value.getPath();
                Component line = Component.translatable(key).append(Component.literal(": " + value.get()));
                g.text(font, line, 20, y, WHITE, false);
                y += 12;
            }
        }
    }
}
