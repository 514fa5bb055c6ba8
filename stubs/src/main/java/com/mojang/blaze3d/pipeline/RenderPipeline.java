// Stand-in for Blaze3D's render pipeline (host API, not the mod's code).
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
