// Stand-in for Minecraft's GUI drawing surface: prints one line per call (host API, not the mod's code).
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, int u, int v,
            int width, int height, int textureWidth, int textureHeight) {
        boolean missing = !texture.getNamespace().equals("minecraft")
                && GuiGraphicsExtractor.class.getClassLoader()
                        .getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) == null;
        System.out.println("[texture] " + x + "," + y + " " + texture + (missing ? " MISSING" : ""));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    /** Text whose colour has zero alpha is skipped, as the game's renderer does, so it prints nothing. */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0) {
            return;
        }
        System.out.println("[text] " + x + "," + y + " \"" + text + "\"");
    }

    /** An empty stack draws nothing, so it prints nothing. */
    public void item(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) {
            System.out.println("[item] " + x + "," + y + " " + BuiltInRegistries.ITEM.getKey(stack.getItem())
                    + " x" + stack.getCount());
        }
    }

    /** Prints nothing: the item line already shows the count. */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("[fill] %d,%d %d,%d #%08X%n", x1, y1, x2, y2, color);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        System.out.printf("[fill] %d,%d %d,%d #%08X..#%08X%n", x1, y1, x2, y2, colorFrom, colorTo);
    }

    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int mouseX, int mouseY) {
        for (Component line : lines) {
            System.out.println("[tooltip] " + line.getString());
        }
    }
}
