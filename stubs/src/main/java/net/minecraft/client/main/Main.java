// Stand-in for the game client opening a singleplayer world: the launcher, reading one command a line (host API, not the mod's code).
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.entity.living.BabyEntitySpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Unlike the game's Main, which starts the client window, this reads one text command a line and
 * turns it into the matching game event, host call or printout for a single player in one world.
 */
public final class Main {
    private static final Registry<AttachmentType<?>> ATTACHMENTS = Registry.byKey(NeoForgeRegistries.ATTACHMENT_TYPES);

    private final Path playerFile;
    private final ServerLevel level = new ServerLevel();
    private ServerPlayer player;

    private Main(Path gameDir) {
        this.playerFile = gameDir.resolve("saves/world/player.json");
    }

    public static void main(String[] args) throws IOException {
        run(args, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Loads the mods (once per process), opens the world, then reads commands until quit or the input ends. */
    public static void run(String[] args, BufferedReader input) throws IOException {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Path gameDir = Path.of("run");
        List<String> companions = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            // Only --dir is read as the game folder and every other argument counts as a companion
            // mod, where the game's launcher parses named options such as --gameDir.
            if (args[i].equals("--dir") && i + 1 < args.length) {
                gameDir = Path.of(args[++i]);
            } else {
                companions.add(args[i]);
            }
        }
        ModLoader.load(gameDir, companions);
        Main game = new Main(gameDir);
        game.open();
        String line;
        while ((line = input.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            if (words[0].equals("quit")) {
                break;
            }
            try {
                game.command(words);
            } catch (IllegalArgumentException e) {
                System.out.println("[error] " + e.getMessage());
            }
        }
        game.save();
        Minecraft mc = Minecraft.getInstance();
        mc.player = null;
        mc.screen = null;
        mc.setConnection(null);
        System.out.println("[world] saved and closed");
    }

    private void open() throws IOException {
        player = new ServerPlayer(level);
        if (Files.exists(playerFile)) {
            JsonObject saved = JsonParser.parseString(Files.readString(playerFile)).getAsJsonObject();
            JsonObject attachments = saved.getAsJsonObject("attachments");
            for (Map.Entry<String, JsonElement> entry : attachments.entrySet()) {
                ATTACHMENTS.getOptional(Identifier.parse(entry.getKey()))
                        .ifPresent(type -> loadAttachment(player, type, entry.getValue().getAsJsonObject()));
            }
            player.setPersistentData(CompoundTag.fromJson(saved.getAsJsonObject("persistent")));
        }
        connectClient();
        System.out.println("[world] opened " + playerFile.getParent());
        ModLoader.GAME_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void connectClient() {
        Minecraft mc = Minecraft.getInstance();
        mc.player = new LocalPlayer(new Level(true));
        mc.player.shareEffects(player);
        mc.setConnection(new ClientPacketListener(player));
        player.syncAll();
    }

    @SuppressWarnings("unchecked")
    private static <T> void loadAttachment(Entity entity, AttachmentType<T> type, JsonObject json) {
        if (type.codec() != null) {
            entity.attachments().put(type, type.codec().decode(json));
        }
    }

    /**
     * Player data is written to and read from one JSON file here, while the game stores player
     * data as NBT.
     */
    private void save() throws IOException {
        JsonObject saved = new JsonObject();
        saved.add("attachments", attachmentsJson(player));
        saved.add("persistent", player.getPersistentData().toJson());
        Files.createDirectories(playerFile.getParent());
        Files.writeString(playerFile, saved.toString());
    }

    @SuppressWarnings("unchecked")
    private static JsonObject attachmentsJson(Entity entity) {
        JsonObject json = new JsonObject();
        entity.attachments().forEach((type, value) -> {
            MapCodec<Object> codec = (MapCodec<Object>) type.codec();
            if (codec != null) {
                JsonObject encoded = new JsonObject();
                codec.encode(value, encoded);
                json.add(ATTACHMENTS.getKey(type).toString(), encoded);
            }
        });
        return json;
    }

    private void command(String[] words) throws IOException {
        Minecraft mc = Minecraft.getInstance();
        switch (words[0]) {
            case "break" -> {
                Block block = lookup(BuiltInRegistries.BLOCK, word(words, 1), "block");
                BlockState state = block.defaultBlockState();
                if (words.length > 3 && words[2].equals("age")) {
                    if (block.ageProperty() == null) {
                        throw new IllegalArgumentException(word(words, 1) + " has no age");
                    }
                    state = state.setValue(block.ageProperty(), number(words, 3));
                }
                ModLoader.GAME_BUS.post(new BreakBlockEvent(state, player));
            }
            case "kill" -> {
                LivingEntity entity = new LivingEntity(lookup(BuiltInRegistries.ENTITY_TYPE, word(words, 1), "entity"), level);
                boolean byWorld = words.length > 2 && words[2].equals("env");
                ModLoader.GAME_BUS.post(new LivingDeathEvent(entity, new DamageSource(byWorld ? null : player)));
            }
            case "breed" -> ModLoader.GAME_BUS.post(new BabyEntitySpawnEvent(player));
            case "craft" -> {
                ItemStack crafted = new ItemStack(lookup(BuiltInRegistries.ITEM, word(words, 1), "item"), count(words));
                ModLoader.GAME_BUS.post(new PlayerEvent.ItemCraftedEvent(player, crafted.copy()));
                give(crafted);
            }
            case "give" -> give(new ItemStack(lookup(BuiltInRegistries.ITEM, word(words, 1), "item"), count(words)));
            case "creative" -> ModLoader.CREATIVE_TABS.forEach((tab, stacks) -> System.out.println(
                    "[creative] " + tab.location() + ": " + stacks.stream().map(s -> s.getItem().toString()).toList()));
            case "drink" -> {
                ItemStack stack = findInInventory(word(words, 1));
                if (stack.get(DataComponents.CONSUMABLE) == null) {
                    throw new IllegalArgumentException("cannot drink " + word(words, 1));
                }
                ItemStack drunk = stack.copy();
                drunk.setCount(1);
                stack.shrink(1);
                ModLoader.GAME_BUS.post(new LivingEntityUseItemEvent.Finish(player, drunk));
            }
            case "use" -> {
                Item item = findInInventory(word(words, 1)).getItem();
                item.use(mc.player.level(), mc.player, InteractionHand.MAIN_HAND);
                System.out.println("[use] " + item.use(level, player, InteractionHand.MAIN_HAND));
            }
            case "tooltip" -> {
                ItemStack stack = new ItemStack(lookup(BuiltInRegistries.ITEM, word(words, 1), "item"));
                System.out.println("[tooltip] " + stack.getHoverName().getString());
                stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT,
                        line -> System.out.println("[tooltip] " + line.getString()), TooltipFlag.NORMAL);
            }
            case "inventory" -> {
                for (int i = 0; i < Inventory.SIZE; i++) {
                    if (!player.getInventory().getItem(i).isEmpty()) {
                        System.out.println("[inventory] " + i + ": " + player.getInventory().getItem(i));
                    }
                }
            }
            case "effects" -> player.getActiveEffectsMap().values().forEach(e -> System.out.println("[effect] " + e));
            case "data" -> {
                System.out.println("[data] server " + attachmentsJson(player) + " " + player.getPersistentData().toJson());
                System.out.println("[data] client " + attachmentsJson(mc.player));
            }
            case "wait" -> {
                // Each waited tick only ticks the player's effects and posts the client tick
                // event, while a game tick also runs the world, its entities and the server tick
                // events.
                for (int i = number(words, 1); i > 0; i--) {
                    player.tickEffects();
                    ModLoader.GAME_BUS.post(new ClientTickEvent.Post());
                }
            }
            case "die" -> respawn();
            case "key" -> {
                String key = word(words, 1).toUpperCase();
                if (key.length() != 1) {
                    throw new IllegalArgumentException("unknown key: " + key);
                }
                // A key press clicks every mapping bound to that letter's code and then posts one
                // client tick, where the game queues clicks from the window's key events and ticks
                // on its own.
                for (KeyMapping mapping : ModLoader.KEY_MAPPINGS) {
                    if (mapping.getKeyCode() == key.charAt(0)) {
                        mapping.click();
                    }
                }
                ModLoader.GAME_BUS.post(new ClientTickEvent.Post());
            }
            case "screen" -> render(-1, -1);
            case "hover" -> render(number(words, 1), number(words, 2));
            case "click" -> {
                if (mc.screen == null) {
                    throw new IllegalArgumentException("no screen is open");
                }
                int button = words.length > 3 ? number(words, 3) : 0;
                mc.screen.mouseClicked(new MouseButtonEvent(number(words, 1), number(words, 2), button), false);
            }
            case "close" -> {
                mc.setScreenAndShow(null);
                System.out.println("[screen] closed");
            }
            case "config" -> {
                // Every mod with a config screen factory gets its screen opened in turn, each with
                // the one before as parent, so the last stays open, where the game's mod list
                // opens a single mod's screen.
                for (ModContainer container : ModLoader.CONTAINERS) {
                    Optional<IConfigScreenFactory> factory = container.getCustomExtension(IConfigScreenFactory.class);
                    factory.ifPresent(f -> mc.setScreenAndShow(f.createScreen(container, mc.screen)));
                }
            }
            case "save" -> {
                save();
                System.out.println("[world] saved");
            }
            default -> throw new IllegalArgumentException("unknown command: " + words[0]);
        }
    }

    private void respawn() {
        ServerPlayer original = player;
        player = new ServerPlayer(level);
        original.attachments().forEach((type, value) -> copyOnDeath(type, value, player));
        ModLoader.GAME_BUS.post(new PlayerEvent.Clone(player, original, true));
        connectClient();
        System.out.println("[death] the player died and respawned");
    }

    @SuppressWarnings("unchecked")
    private static <T> void copyOnDeath(AttachmentType<T> type, Object value, Entity into) {
        if (type.copyOnDeath()) {
            JsonObject json = new JsonObject();
            type.codec().encode((T) value, json);
            into.attachments().put(type, type.codec().decode(json));
        }
    }

    private static void render(int mouseX, int mouseY) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null) {
            System.out.println("[screen] none");
            return;
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        mc.screen.extractBackground(graphics, mouseX, mouseY, 0);
        mc.screen.extractRenderState(graphics, mouseX, mouseY, 0);
    }

    private void give(ItemStack stack) {
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }

    private ItemStack findInInventory(String name) {
        Item item = lookup(BuiltInRegistries.ITEM, name, "item");
        for (int i = 0; i < Inventory.SIZE; i++) {
            if (player.getInventory().getItem(i).is(item)) {
                return player.getInventory().getItem(i);
            }
        }
        throw new IllegalArgumentException("no " + name + " in the inventory");
    }

    private static <T> T lookup(Registry<T> registry, String name, String what) {
        return registry.getOptional(Identifier.parse(name))
                .orElseThrow(() -> new IllegalArgumentException("unknown " + what + ": " + name));
    }

    private static String word(String[] words, int index) {
        if (index >= words.length) {
            throw new IllegalArgumentException(words[0] + ": missing argument");
        }
        return words[index];
    }

    private static int number(String[] words, int index) {
        try {
            return Integer.parseInt(word(words, index));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + words[index]);
        }
    }

    private static int count(String[] words) {
        return words.length > 2 ? number(words, 2) : 1;
    }
}
