/*
 * Deletes the config, makes the client, runs the client entrypoints, then checks that chat added
 * through the chat HUD object reaches the mod's tabs and not the vanilla chat drawing.
 */
package dev.norvovik.holychatfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.norvovik.holychatfilter.api.IChatTab;
import dev.norvovik.holychatfilter.api.IChatTabMutable;
import dev.norvovik.holychatfilter.config.TabGroupManager;
import dev.norvovik.holychatfilter.filter.ContainsFilter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.stub.StandInLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_338;

import org.junit.jupiter.api.Test;

class ModStartTest {

    private static List<String> messages(IChatTab tab) {
        return tab.getMessages().stream().map(class_2561::getString).toList();
    }

    @Test
    void loaderStartsTheModAndChatHudFeedsTheTabsInsteadOfVanilla() throws Exception {
        Files.deleteIfExists(Path.of("config/holychatfilter.json"));
        // The client object exists before the entrypoints run, as a started game would have it.
        class_310 client = new class_310();
        StandInLoader.runClientEntrypoints();
        TabGroupManager manager = HolyChatFilterMod.getInstance().getManager();
        // A new group's first tab is cast to the mutable interface so its filter can be replaced.
        IChatTabMutable trade = (IChatTabMutable) manager.createGroup("Trade").getTabs().get(0);
        trade.setFilter(new ContainsFilter("wts"));
        IChatTabMutable guild = (IChatTabMutable) manager.createGroup("Guild").getTabs().get(0);
        guild.setFilter(new ContainsFilter("[G]"));

        class_338 chatHud = client.field_1705.method_1743();
        chatHud.method_1812(class_2561.method_43470("bob: wts iron"));
        chatHud.method_1812(class_2561.method_43470("hello"));

        // The All group's active tab keeps both lines, Trade only the wts line, and Guild none,
        // since "[G]" is in neither.
        assertEquals(List.of("bob: wts iron", "hello"), messages(manager.getAllGroup().getActiveTab()));
        assertEquals(List.of("bob: wts iron"), messages(trade));
        assertEquals(List.of(), messages(guild));

        class_332 vanilla = new class_332();
        // Rendering through the chat HUD draws nothing, while the HUD render draws the newest line
        // at 6, 79, the bottom row seen in ChatWindowTest.
        chatHud.method_1805(vanilla, 0, 0, 0);
        assertEquals(List.of(), vanilla.drawn());
        class_332 hud = new class_332();
        client.field_1705.method_1753(hud, 0);
        assertTrue(hud.drawn().contains("text 6 79 hello"), hud.drawn().toString());
    }
}
