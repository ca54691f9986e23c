// Stand-in host: plays the loader's and the game's part for a run. It starts the entrypoints that fabric.mod.json
// names (once per run), then makes a server with one world and a survival player, and a client joined to it.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class Host {
    private static boolean started;
    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = server.method_30002();
    public final class_310 client = new class_310();
    public final class_3222 player = new class_3222(world);

    public Host() {
        startEntrypoints();
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(client.field_1687);
        world.method_8649(player);
        new class_3244(server, player, client);
    }

    /** Puts the player, on both sides, at a position. */
    public void place(double x, double y, double z) {
        player.method_5814(x, y, z);
        client.field_1724.method_5814(x, y, z);
    }

    /** Runs whole game ticks: the server's, then the client's, then one frame. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick(() -> true);
            client.method_1574();
            client.renderFrame(0);
        }
    }

    private static synchronized void startEntrypoints() {
        if (started) return;
        started = true;
        String json;
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("No fabric.mod.json on the classpath");
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String main : entrypoints(json, "main")) ((ModInitializer) instantiate(main)).onInitialize();
        for (String client : entrypoints(json, "client")) ((ClientModInitializer) instantiate(client)).onInitializeClient();
    }

    private static String[] entrypoints(String json, String kind) {
        Matcher list = Pattern.compile("\"" + kind + "\"\\s*:\\s*\\[([^]]*)]").matcher(json);
        return list.find() ? list.group(1).replaceAll("[\"\\s]", "").split(",") : new String[0];
    }

    private static Object instantiate(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start entrypoint " + className, e);
        }
    }
}
