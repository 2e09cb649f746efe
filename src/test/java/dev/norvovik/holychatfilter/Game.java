package dev.norvovik.holychatfilter;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Plays the stand-in game as the README's start command does: a new game with the commands on its input. */
final class Game {
    /**
     * This path is relative, so it resolves against the working directory, where the stub
     * FabricLoader's config dir also points.
     */
    static final Path CONFIG = Path.of("config/holychatfilter.json");

    /** A saved group at (200, 100), 240 x 100, with the tabs Trade (CONTAINS wts) and Guild (PREFIX [G]), Guild active. */
    static final String TWO_TABS = """
            {"groups": [{"x": 200, "y": 100, "width": 240, "height": 100, "activeTab": "00000000-0000-0000-0000-00000000000b",
              "tabs": [{"id": "00000000-0000-0000-0000-00000000000a", "name": "Trade", "filters": [{"type": "CONTAINS", "value": "wts"}]},
                       {"id": "00000000-0000-0000-0000-00000000000b", "name": "Guild", "filters": [{"type": "PREFIX", "value": "[G]"}]}]}]}""";

    private Game() {}

    /** A first start, with no config. */
    static String play(String... commands) throws IOException, InterruptedException {
        Files.deleteIfExists(CONFIG);
        return restart(commands);
    }

    /** A start with this config. */
    static String playWith(String config, String... commands) throws IOException, InterruptedException {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config);
        return restart(commands);
    }

    /** A start with the config that is there; returns what the game printed. */
    static String restart(String... commands) throws IOException, InterruptedException {
        // Reuses this JVM's java binary, arguments and class path, so the game gets whatever the
        // test JVM was started with.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main"));
        Process game = new ProcessBuilder(command)
                .redirectError(ProcessBuilder.Redirect.appendTo(new File("game.log"))).start();
        // All commands go in at once, and closing stdin gives the game its end of input.
        game.getOutputStream().write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        game.getOutputStream().close();
        // Output is read to the end before waitFor, so a full pipe cannot stall the game; stderr
        // goes to game.log instead.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        game.waitFor();
        return out;
    }

    /** What the last frame drew. */
    static String lastFrame(String out) {
        // Throws if nothing printed "-- frame".
        return out.substring(out.lastIndexOf("-- frame"));
    }

    static String config() throws IOException {
        return Files.readString(CONFIG);
    }
}
