// Stand-in for Minecraft's blocks and block-tag data: those the mod names and a few ordinary ones for the launcher (host API, not the mod's code).
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;

/**
 * Registers each block with no block properties and binds its tags in code, whereas Minecraft
 * builds every block from block properties and fills tags from data-pack files.
 */
public final class Blocks {
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", new Block());
    public static final Block BAMBOO = register("bamboo", new Block());
    public static final Block CACTUS = register("cactus", new Block());
    public static final Block CHORUS_FLOWER = register("chorus_flower", new Block());
    public static final Block COCOA = register("cocoa", new CocoaBlock());
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", new Block());
    public static final Block END_STONE = register("end_stone", new Block());
    public static final Block MELON = register("melon", new Block());
    public static final Block NETHERRACK = register("netherrack", new Block());
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", new Block());
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore", new Block());
    public static final Block NETHER_WART = register("nether_wart", new NetherWartBlock());
    public static final Block OBSIDIAN = register("obsidian", new Block());
    public static final Block PUMPKIN = register("pumpkin", new Block());
    public static final Block SUGAR_CANE = register("sugar_cane", new Block());
    public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", new SweetBerryBushBlock());

    static {
        for (String name : new String[] {"stone", "deepslate", "granite", "dirt", "oak_log", "stripped_oak_log",
                "birch_log", "crimson_stem", "stripped_warped_stem", "spore_blossom"}) {
            register(name, new Block());
        }
        register("wheat", new CropBlock());
        register("carrots", new CropBlock());
        ore("coal", true);
        ore("iron", true);
        // Copper, gold, redstone, lapis and emerald get no deepslate form here, though Minecraft
        // has one for each.
        ore("copper", false);
        ore("gold", false);
        ore("redstone", false);
        ore("lapis", false);
        ore("diamond", true);
        ore("emerald", false);
        // Nether gold ore is in the gold ore tag; nether quartz ore is in no ore tag.
        BuiltInRegistries.BLOCK.bindTag(TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("gold_ores")),
                NETHER_GOLD_ORE);
        BuiltInRegistries.BLOCK.bindTag(BlockTags.LOGS, get("oak_log"), get("stripped_oak_log"), get("birch_log"),
                get("crimson_stem"), get("stripped_warped_stem"));
        // These tags hold only a few of Minecraft's members, which also include diorite and
        // andesite.
        BuiltInRegistries.BLOCK.bindTag(BlockTags.BASE_STONE_OVERWORLD, get("stone"), get("deepslate"), get("granite"));
        BuiltInRegistries.BLOCK.bindTag(BlockTags.STONE_ORE_REPLACEABLES, get("stone"), get("granite"));
    }

    private Blocks() {
    }

    /** The launcher calls this when Biomes O' Plenty is among the companion mods. */
    public static void registerBiomesOPlenty() {
        for (String name : new String[] {"fir_log", "redwood_log", "hellbark_log", "stripped_magic_log", "flower_stem",
                "dead_branch"}) {
            BuiltInRegistries.BLOCK.register(Identifier.fromNamespaceAndPath("biomesoplenty", name), new Block());
        }
        BuiltInRegistries.BLOCK.bindTag(BlockTags.LOGS, bop("fir_log"), bop("redwood_log"), bop("hellbark_log"),
                bop("stripped_magic_log"));
    }

    private static Block bop(String name) {
        return BuiltInRegistries.BLOCK.getOptional(Identifier.fromNamespaceAndPath("biomesoplenty", name)).orElseThrow();
    }

    /** Registers an ore (and its deepslate form) and puts them in the tag minecraft:x_ores. */
    private static void ore(String name, boolean deepslate) {
        Block ore = register(name + "_ore", new Block());
        TagKey<Block> tag = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name + "_ores"));
        BuiltInRegistries.BLOCK.bindTag(tag, ore);
        if (deepslate) {
            BuiltInRegistries.BLOCK.bindTag(tag, register("deepslate_" + name + "_ore", new Block()));
        }
    }

    private static Block get(String name) {
        return BuiltInRegistries.BLOCK.getOptional(Identifier.withDefaultNamespace(name)).orElseThrow();
    }

    private static <T extends Block> T register(String name, T block) {
        BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), block);
        return block;
    }
}
