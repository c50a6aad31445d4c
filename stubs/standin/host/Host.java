/*
 * Stand-in host program (not the game's code): starts the stand-in game with the mod loaded, then plays the
 * game's and the server's part from a script of world and input events, one per line, and prints what a
 * player would see or the server would receive. The commands are listed in README.md.
 */
package standin.host;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.imageio.ImageIO;

import com.google.common.hash.Hashing;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.*;

import org.lwjgl.glfw.GLFW;

import pl.draberia.DrabeRia;
import pl.draberia.module.Modules;
import pl.draberia.world.SeedXrayScanner;

public final class Host {
    private final StringBuilder out = new StringBuilder();
    private final class_310 client = new class_310();
    private final Server server = new Server(client, this::print);
    private long seed;
    private int frames;

    private static final Set<String> INPUT = Set.of("key", "type", "mouse", "look-mouse", "click", "press", "release", "scroll",
            "me", "look", "aim", "join");

    private Host() {}

    public static void main(String[] args) throws IOException {
        System.out.print(run(Files.readString(Path.of(args[0]))));
    }

    /** Runs a script on a freshly started game and returns what it printed. */
    public static String run(String script) {
        List<String> lines = new ArrayList<>(script.lines().map(String::strip).filter(l -> !l.isEmpty() && !l.startsWith("#")).toList());
        while (!lines.isEmpty() && lines.get(0).startsWith("config ")) System.setProperty("fabric.configDir", lines.remove(0).substring(7).strip());
        Host host = new Host();
        host.start();
        for (String line : lines) {
            try {
                String[] words = line.split("\\s+");
                host.command(words);
                if (INPUT.contains(words[0])) host.frame();
            } catch (RuntimeException e) {
                throw new IllegalStateException("script line \"" + line + "\": " + e, e);
            }
        }
        return host.out.toString();
    }

    void print(String line) { out.append(line).append('\n'); }

    /** As Fabric Loader does: the client entry points named in fabric.mod.json. */
    private void start() {
        // Unlike Fabric Loader, this reads only the client entry points and runs no main ones
        // first. Each must be a plain class-name string, so an object entry with an adapter fails.
        // Each is built with its public no-argument constructor.
        try (var reader = new InputStreamReader(Host.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            for (var entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entry.getAsString(), true, Host.class.getClassLoader()).getConstructor().newInstance()).onInitializeClient();
            }
            print("started " + mod.get("name").getAsString() + " " + mod.get("version").getAsString());
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("could not start the mod", e);
        }
    }

    private void command(String[] a) {
        class_746 me = client.field_1724;
        class_638 world = client.field_1687;
        switch (a[0]) {
            case "window" -> client.method_22683().standin$resize(i(a[1]), i(a[2]), i(a[3]));
            case "fps" -> client.standin$setFps(i(a[1]));
            case "focus" -> client.standin$setFocused(a[1].equals("on"));
            case "join" -> {
                seed = a.length > 2 ? Long.parseLong(a[2]) : 0L;
                class_5321<class_1937> dimension = a[1].equals("the_nether") ? class_1937.field_25180 : a[1].equals("the_end") ? class_1937.field_25181 : class_1937.field_25179;
                class_634 handler = new class_634(client, server);
                client.standin$setNetworkHandler(handler);
                handler.method_11120(new class_2678(1, new class_8589(dimension, Hashing.sha256().hashLong(seed).asLong())));
                client.field_1687.standin$setDefaultBiome(class_2794.standin$defaultBiome());
                print("joined " + dimension.method_29177());
            }
            case "ping" -> client.method_1562().method_2871(me.method_5667()).standin$setLatency(i(a[1]));
            case "chunks" -> { for (int x = i(a[1]); x <= i(a[3]); x++) for (int z = i(a[2]); z <= i(a[4]); z++) world.standin$load(x, z); }
            case "generate" -> class_2794.standin$generate(world, seed, i(a[1]), i(a[2]), i(a[3]), i(a[4]));
            case "unload" -> world.standin$unload(i(a[1]), i(a[2]));
            case "block" -> world.method_8501(pos(a, 1), state(a, 4));
            case "fill" -> {
                class_2680 state = state(a, 7);
                for (class_2338 p : class_2338.method_10097(pos(a, 1), pos(a, 4))) world.method_8501(p, state);
            }
            case "crystal" -> {
                class_1511 crystal = new class_1511();
                crystal.method_5814(d(a[1]), d(a[2]), d(a[3]));
                world.standin$spawn(crystal);
            }
            case "player" -> {
                class_1657 other = new class_1657(a[1]);
                other.method_5814(d(a[2]), d(a[3]), d(a[4]));
                for (int k = 5; k < a.length; k++) {
                    if (a[k].equals("health")) other.method_6033(f(a[++k]));
                    else if (a[k].equals("absorption")) other.method_6073(f(a[++k]));
                    else if (a[k].equals("spectator")) other.standin$setSpectator(true);
                }
                world.standin$spawn(other);
            }
            case "move" -> entity(a[1]).standin$move(new class_243(d(a[2]), d(a[3]), d(a[4])));
            case "kill" -> entity(a[1]).method_5650();
            case "me" -> {
                me.method_5814(d(a[1]), d(a[2]), d(a[3]));
                if (a.length > 5) { me.method_36456(f(a[4])); me.method_36457(f(a[5])); }
            }
            case "look" -> { me.method_36456(f(a[1])); me.method_36457(f(a[2])); }
            case "aim" -> aim(new class_243(d(a[1]), d(a[2]), d(a[3])));
            case "health" -> { me.method_6033(f(a[1])); if (a.length > 2) me.method_6073(f(a[2])); }
            case "hurt" -> me.field_6235 = 10;
            case "food" -> me.method_7344().method_7580(i(a[1]));
            case "creative" -> me.standin$setCreative(a[1].equals("on"));
            case "ground" -> me.standin$setOnGround(a[1].equals("on"));
            case "collide" -> me.field_5976 = a[1].equals("on");
            case "using" -> me.standin$setUsingItem(a[1].equals("on"));
            case "give" -> me.method_31548().method_5447(i(a[1]), new class_1799(class_7923.standin$item(a[2]), a.length > 3 ? i(a[3]) : 1));
            case "select" -> me.method_31548().method_61496(i(a[1]));
            case "key" -> key(a[1], a.length > 2 ? a[2] : "tap");
            case "type" -> { for (int cp : String.join(" ", Arrays.copyOfRange(a, 1, a.length)).codePoints().toArray()) client.field_1774.method_1457(window(), new class_11905(cp, 0)); }
            case "mouse" -> cursor(d(a[1]), d(a[2]));
            case "look-mouse" -> GLFW.glfwSetCursorPos(window(), client.field_1729.standin$x() + d(a[1]), client.field_1729.standin$y() + d(a[2]));
            case "click" -> { cursor(d(a[1]), d(a[2])); button(a.length > 3 ? a[3] : "left", GLFW.GLFW_PRESS); button(a.length > 3 ? a[3] : "left", GLFW.GLFW_RELEASE); }
            case "press" -> { if (a.length > 2) cursor(d(a[1]), d(a[2])); button(a.length == 2 ? a[1] : a.length > 3 ? a[3] : "left", GLFW.GLFW_PRESS); }
            case "release" -> button(a.length > 1 ? a[1] : "left", GLFW.GLFW_RELEASE);
            case "scroll" -> client.field_1729.method_1598(window(), 0, d(a[1]));
            case "sound" -> sound(a);
            case "stopsound" -> client.method_1483().standin$playing().removeIf(s -> s.method_4775().toString().equals(id(a[1]).toString()));
            case "tick" -> { for (int n = a.length > 1 ? i(a[1]) : 1; n > 0; n--) tick(); }
            case "wait" -> class_156.standin$skip(i(a[1]));
            case "render" -> render(a.length > 1 ? a[1] : null);
            case "print" -> print(a);
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    /** One client tick of 50 ms, then a frame (not printed), with the crosshair target as the game renderer finds it. */
    private void tick() {
        // Time moves only by hand here, 50 ms per tick, never with the wall clock. Server answers
        // due by then run before the client tick.
        class_156.standin$skip(50);
        server.deliver();
        client.method_1574();
        frame();
    }

    /** The game draws frames all the time: one (not printed) after each tick, each input event and each move of the local player. */
    private void frame() {
        class_1041 window = client.method_22683();
        frame(new BufferedImage(window.method_4486(), window.method_4502(), BufferedImage.TYPE_INT_ARGB));
    }

    private class_332 frame(BufferedImage image) {
        if (client.field_1724 != null && client.field_1687 != null) client.field_1765 = crosshair();
        class_332 context = new class_332(image);
        client.method_1523(context, 1.0F);
        return context;
    }

    private class_239 crosshair() {
        class_746 me = client.field_1724;
        class_243 eye = me.method_33571(), end = eye.method_1019(me.method_5720().method_1021(me.method_55754()));
        class_3965 block = client.field_1687.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, me));
        double limit = block.method_17783() == class_239.class_240.field_1333 ? me.method_55754() : block.method_17784().method_1022(eye);
        // Unlike the game, which intersects the look ray with each entity's box, this samples
        // points 0.05 apart up to the block hit, or up to the reach on a miss. The first sampled
        // point that touches a box wins. One reach serves both blocks and entities.
        for (double t = 0; t <= limit; t += 0.05) {
            class_243 point = eye.method_1019(me.method_5720().method_1021(t));
            for (class_1297 entity : client.field_1687.method_8335(me, new class_238(point.field_1352, point.field_1351, point.field_1350, point.field_1352, point.field_1351, point.field_1350).method_1014(0.01))) {
                return new class_3966(entity);
            }
        }
        return block;
    }

    private void aim(class_243 at) {
        class_243 d = at.method_1020(client.field_1724.method_33571());
        client.field_1724.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
        client.field_1724.method_36457((float) Math.toDegrees(-Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350))));
    }

    private void render(String file) {
        class_1041 window = client.method_22683();
        BufferedImage image = new BufferedImage(window.method_4486(), window.method_4502(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x6F9FD8));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        class_332 context = frame(image);
        print("frame " + ++frames + (file == null ? "" : " -> " + file));
        for (String text : context.standin$texts()) print("  | " + text);
        if (file != null) {
            try {
                File target = new File(file);
                if (target.getParentFile() != null) target.getParentFile().mkdirs();
                ImageIO.write(image, "png", target);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void print(String[] a) {
        class_746 me = client.field_1724;
        switch (a[1]) {
            case "player" -> print(String.format(Locale.ROOT, "player pos %s yaw %.1f pitch %.1f slot %d main %s offhand %s sprinting %s sneaking %s health %.1f",
                    me.method_73189(), me.method_36454(), me.method_36455(), me.method_31548().method_67532(), me.method_6047(), me.method_6079(), me.method_5624(), me.method_5715(), me.method_6032()));
            case "camera" -> {
                class_4184 camera = client.field_1773.method_19418();
                print(String.format(Locale.ROOT, "camera pos %s yaw %.1f pitch %.1f fov %.2f tilt %.2f hand %s body %s",
                        camera.method_71156(), camera.method_19330(), camera.method_19329(), client.field_1773.standin$fov(),
                        client.field_1773.standin$tilt(), client.field_1773.standin$handRendered() ? "shown" : "hidden", camera.method_19333() ? "shown" : "hidden"));
            }
            case "block" -> { class_2338 p = pos(a, 2); print("block " + p + " " + client.field_1687.method_8320(p)); }
            case "screen" -> print("screen " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName()));
            case "inventory" -> {
                StringBuilder line = new StringBuilder("inventory");
                for (int slot = 0; slot < me.method_31548().method_5439(); slot++) {
                    class_1799 stack = me.method_31548().method_5438(slot);
                    if (!stack.method_7960()) line.append(' ').append(slot).append('=').append(stack);
                }
                print(line + " cursor=" + me.field_7512.method_34255());
            }
            case "entities" -> {
                for (class_1297 e : client.field_1687.standin$entities()) if (e != me) print("entity " + e.method_5477().getString() + " at " + e.method_73189() + (e.method_5805() ? "" : " (dead)"));
            }
            case "cursor" -> print(String.format(Locale.ROOT, "cursor %.1f %.1f", client.field_1729.standin$x(), client.field_1729.standin$y()));
            case "target" -> print("target " + switch (client.field_1765) {
                case class_3965 b when b.method_17783() == class_239.class_240.field_1332 -> "block " + b.method_17777() + " " + b.method_17780().name();
                case class_3966 e -> "entity " + e.method_17782().method_5477().getString();
                case null, default -> "none";
            });
            case "seedxray" -> {
                // The mod's SeedXray scanner (the host is loaded with the mod): markers, those that match the world's block, predicted ores.
                var scanner = DrabeRia.get().getSeedXrayScanner();
                Function<List<SeedXrayScanner.Ore>, Long> inWorld = ores -> ores.stream().filter(o -> client.field_1687.method_8320(o.pos()).method_26204() == o.block()).count();
                print("seedxray " + scanner.statusLabel() + " chunks " + scanner.scannedChunks() + "/" + scanner.totalChunks() + " markers " + scanner.ores().size() + " in world " + inWorld.apply(scanner.ores())
                        + " predicted " + scanner.predictedOreCount() + " in world " + inWorld.apply(scanner.predictedOres())
                        + " module " + (DrabeRia.get().getModules().get(Modules.SeedXray.class).isEnabled() ? "on" : "off"));
            }
            default -> throw new IllegalArgumentException("unknown print " + a[1]);
        }
    }

    private void sound(String[] a) {
        class_3419 category = class_3419.valueOf(switch (a[2]) {
            case "master" -> "field_15250"; case "music" -> "field_15253"; case "record" -> "field_15247"; case "weather" -> "field_15252";
            case "hostile" -> "field_15251"; case "neutral" -> "field_15254"; case "player" -> "field_15248"; case "block" -> "field_15245";
            default -> "field_15256";
        });
        boolean repeat = List.of(a).contains("repeat");
        class_1113 sound = a[3].equals("entity")
                ? new class_1106(id(a[1]), category, entity(a[4]), repeat)
                : new class_1102(id(a[1]), category, d(a[3]), d(a[4]), d(a[5]), repeat, false);
        client.method_1483().method_4873(sound);
    }

    private class_1297 entity(String name) {
        for (class_1297 e : client.field_1687.standin$entities()) {
            if (e == client.field_1724 ? name.equals("me") : e.method_5477().getString().equalsIgnoreCase(name.replace('_', ' '))) return e;
        }
        throw new IllegalArgumentException("no entity " + name);
    }

    private void key(String name, String action) {
        int code = switch (name.toUpperCase(Locale.ROOT)) {
            case "ESC" -> 256; case "ENTER" -> 257; case "TAB" -> 258; case "BACKSPACE" -> 259; case "DELETE" -> 261; case "END" -> 269;
            case "SPACE" -> 32; case "LSHIFT" -> 340; case "LCTRL" -> 341; case "RSHIFT" -> 344; case "RCTRL" -> 345; case "KPENTER" -> 335;
            default -> name.length() == 1 ? Character.toUpperCase(name.charAt(0))
                    : name.matches("(?i)F\\d+") ? 289 + Integer.parseInt(name.substring(1)) : Integer.parseInt(name);
        };
        // Only the Control bit is ever set, when either Control key is held. Unlike GLFW, Shift,
        // Alt and Super never appear in the modifiers, and the events carry no scancode.
        int mods = client.field_1774.standin$held(GLFW.GLFW_KEY_LEFT_CONTROL) || client.field_1774.standin$held(GLFW.GLFW_KEY_RIGHT_CONTROL) ? GLFW.GLFW_MOD_CONTROL : 0;
        if (!action.equals("release")) client.field_1774.method_1466(window(), GLFW.GLFW_PRESS, new class_11908(code, 0, mods));
        if (!action.equals("press")) client.field_1774.method_1466(window(), GLFW.GLFW_RELEASE, new class_11908(code, 0, mods));
    }

    /** Moves the cursor to a point given in GUI coordinates. */
    private void cursor(double x, double y) {
        class_1041 w = client.method_22683();
        GLFW.glfwSetCursorPos(window(), x * w.method_4480() / w.method_4486(), y * w.method_4507() / w.method_4502());
    }

    private void button(String name, int action) {
        int button = switch (name) { case "right" -> 1; case "middle" -> 2; default -> 0; };
        client.field_1729.method_1601(window(), new class_11910(button, 0), action);
    }

    private long window() { return client.method_22683().method_4490(); }

    private static class_2960 id(String s) { return class_2960.method_60654(s); }
    private static int i(String s) { return Integer.parseInt(s); }
    private static double d(String s) { return Double.parseDouble(s); }
    private static float f(String s) { return Float.parseFloat(s); }
    private static class_2338 pos(String[] a, int from) { return new class_2338(i(a[from]), i(a[from + 1]), i(a[from + 2])); }

    /** A block id, with "charges=N" for a respawn anchor. */
    private static class_2680 state(String[] a, int from) {
        class_2680 state = class_7923.standin$block(a[from]).method_9564();
        if (a.length > from + 1 && a[from + 1].startsWith("charges=")) state = state.method_11657(class_4969.field_23153, i(a[from + 1].substring(8)));
        return state;
    }

    /** The stand-in server: prints what it receives and answers inventory clicks as vanilla does, as late as the player's ping. */
    static final class Server implements Consumer<class_2596> {
        private final class_310 client;
        private final Consumer<String> printer;
        private final List<Map.Entry<Long, Runnable>> answers = new ArrayList<>();
        private int revision;

        Server(class_310 client, Consumer<String> printer) { this.client = client; this.printer = printer; }

        @Override public void accept(class_2596 packet) {
            printer.accept("server <- " + packet);
            if (!(packet instanceof class_2813 click)) return;
            // Unlike a real server, which keeps its own inventory and applies the click, this
            // reads the stacks from the client's own open screen handler. A click whose revision
            // differs from the count kept here gets a full resync. Any other click gets one slot
            // update for each slot the packet lists.
            class_1703 handler = client.field_1724.field_7512;
            boolean stale = click.comp_3972() != revision;
            revision++;
            int sent = revision;
            if (stale) {
                List<class_1799> stacks = new ArrayList<>();
                for (class_1735 slot : handler.field_7761) stacks.add(slot.method_7677());
                class_1799 cursor = handler.method_34255();
                answer(() -> { printer.accept("server -> full inventory"); client.method_1562().method_11153(new class_2649(handler.field_7763, sent, stacks, cursor)); });
            } else {
                for (int slot : click.comp_3976().keySet()) {
                    class_1799 stack = handler.field_7761.get(slot).method_7677();
                    answer(() -> { printer.accept("server -> slot " + slot + " = " + stack); client.method_1562().method_11109(new class_2653(handler.field_7763, sent, slot, stack)); });
                }
            }
        }

        /** An answer reaches the client at the first tick after the player's ping has passed. */
        private void answer(Runnable task) {
            class_640 entry = client.method_1562().method_2871(client.field_1724.method_5667());
            answers.add(Map.entry(class_156.method_658() + (entry == null ? 0 : entry.method_2959()), task));
        }

        void deliver() {
            long now = class_156.method_658();
            answers.removeIf(answer -> { if (answer.getKey() > now) return false; client.execute(answer.getValue()); return true; });
        }
    }
}
