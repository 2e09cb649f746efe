// Stand-in for Minecraft 1.20.1's main class: makes the client, runs the mods' client entrypoints, then plays the
// commands read from standard input, one a line, rendering one frame after each (see the README for the commands).
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.loader.stub.StandInLoader;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.minecraft.class_5250;

/**
 * Launch arguments are ignored here, unlike Minecraft's Main, which parses them as launch options
 * and then runs the game loop; pointer commands take GUI coordinates, which are multiplied by the
 * window's scale factor to place the mouse and divided back by it before they reach the screen, so
 * every later command and the render use the last pointer position.
 */
public final class Main {
    private static final int KEY_BACKSPACE = 259;

    private Main() {}

    public static void main(String[] args) throws Exception {
        new class_310();
        StandInLoader.runClientEntrypoints();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("quit"); line = in.readLine()) {
            play(line);
        }
    }

    private static void play(String line) {
        class_310 client = class_310.method_1551();
        class_437 screen = client.field_1755;
        String[] words = line.trim().split(" +");
        String rest = line.trim().substring(words[0].length()).trim();
        double scale = client.method_22683().method_4495();
        boolean pointer = words.length >= 3 && words[0].matches("move|click|release|scroll");
        if (pointer) {
            client.field_1729.moveTo(Double.parseDouble(words[1]) * scale, Double.parseDouble(words[2]) * scale);
        }
        double x = client.field_1729.method_1603() / scale;
        double y = client.field_1729.method_1604() / scale;
        // The button of a click or release, the amount of a scroll.
        double fourth = pointer && words.length > 3 ? Double.parseDouble(words[3]) : 0;
        int button = (int) fourth;
        switch (words[0]) {
            case "chat" -> client.field_1705.method_1743().method_1812(class_2561.method_43470(rest));
            case "tellraw" -> client.field_1705.method_1743().method_1812(text(JsonParser.parseString(rest)));
            case "open" -> client.method_1507(new class_408(""));
            case "esc" -> {
                if (screen != null) screen.method_25419();
            }
            case "move", "frame" -> {}
            case "click" -> {
                if (screen != null) screen.method_25402(x, y, button);
            }
            case "release" -> {
                if (screen != null) {
                    screen.method_25406(x, y, button);
                    ScreenMouseEvents.afterMouseRelease(screen).invoker().afterMouseRelease(screen, x, y, button);
                }
            }
            case "scroll" -> {
                if (screen != null) screen.method_25401(x, y, fourth);
            }
            case "type" -> {
                if (screen != null) rest.chars().forEach(c -> screen.method_25400((char) c, 0));
            }
            case "backspace" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0 && screen != null; i--) {
                    screen.method_25404(KEY_BACKSPACE, 0, 0);
                }
            }
            default -> System.out.println("unknown command: " + line);
        }
        class_332 context = new class_332();
        client.field_1705.method_1753(context, 0);
        if (client.field_1755 != null) client.field_1755.method_25394(context, (int) x, (int) y, 0);
        if (words[0].equals("frame")) {
            System.out.println("-- frame");
            context.drawn().forEach(System.out::println);
        }
    }

    /** A text in the game's JSON text format: text, extra, clickEvent and hoverEvent (show_text). */
    private static class_2561 text(JsonElement json) {
        if (!json.isJsonObject()) return class_2561.method_43470(json.getAsString());
        JsonObject object = json.getAsJsonObject();
        class_5250 text = class_2561.method_43470(object.has("text") ? object.get("text").getAsString() : "");
        class_2583 style = class_2583.field_24360;
        if (object.has("clickEvent")) {
            JsonObject click = object.getAsJsonObject("clickEvent");
            for (class_2558.class_2559 action : class_2558.class_2559.values()) {
                if (action.getName().equals(click.get("action").getAsString())) {
                    style = style.method_10958(new class_2558(action, click.get("value").getAsString()));
                }
            }
        }
        if (object.has("hoverEvent")) {
            JsonObject hover = object.getAsJsonObject("hoverEvent");
            if (hover.get("action").getAsString().equals("show_text")) {
                style = style.method_10949(new class_2568(class_2568.class_5247.field_24342, text(hover.get("contents"))));
            }
        }
        text.method_10862(style);
        if (object.has("extra")) object.getAsJsonArray("extra").forEach(extra -> text.method_10852(text(extra)));
        return text;
    }
}
