/*
 * Each test starts a fresh game process through Game, feeds it chat, mouse and key commands, and
 * checks the printed draw calls ("fill x1 y1 x2 y2 colour", "text x y string") and the saved
 * config; a group draws a 10-pixel header, a tab row, then message rows 9 pixels apart.
 */
package dev.norvovik.holychatfilter;

import static dev.norvovik.holychatfilter.Game.TWO_TABS;
import static dev.norvovik.holychatfilter.Game.config;
import static dev.norvovik.holychatfilter.Game.lastFrame;
import static dev.norvovik.holychatfilter.Game.play;
import static dev.norvovik.holychatfilter.Game.playWith;
import static dev.norvovik.holychatfilter.Game.restart;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The groups on the HUD and on the chat screen (the All group is at 4, 4, 220 x 90; "+ Tab" at 416, 232). */
class ChatWindowTest {

    /**
     * chatLines(2, "frame") gives chat line1, chat line2, frame.
     */
    private static String[] chatLines(int count, String... after) {
        List<String> commands = new ArrayList<>();
        for (int i = 1; i <= count; i++) commands.add("chat line" + i);
        commands.addAll(List.of(after));
        return commands.toArray(new String[0]);
    }

    @Test
    void hudShowsTheLastLinesOfTheActiveTabWhileTheChatIsClosed() throws Exception {
        // Rows 9 pixels apart from y 7 to 79 hold nine lines, line4 to line12 with the newest at
        // the bottom, so line3 is not drawn.
        String out = play(chatLines(12, "frame"));
        assertTrue(out.contains("text 6 79 line12"), out);
        assertTrue(out.contains("text 6 7 line4"), out);
        assertFalse(out.contains("line3\n"), out);
    }

    @Test
    void newGroupButtonMakesATabGroupInTheMiddleAndSavesIt() throws Exception {
        // The click at 440, 240 hits "+ Tab"; the new group's header spans x 130 to 350 at y 90 to
        // 100, with its one active tab below.
        String out = play("open", "frame", "click 440 240", "frame");
        assertTrue(out.contains("text 9 15 All"), out);
        assertTrue(out.contains("text 431 235 + Tab"), out);
        assertTrue(lastFrame(out).contains("fill 130 90 350 100 CC1A1A2E\nfill 130 100 158 110 CC000000\ntext 135 101 Tab"), out);
        assertTrue(config().contains("\"x\": 130,\n      \"y\": 90,"), config());
    }

    @Test
    void leftClickOnATabShowsItsMessages() throws Exception {
        // Guild is active at the start, so [G] hi shows; the click at 210, 115 falls on Trade (x
        // 200 to 240, y 110 to 120) and swaps in its line.
        String out = playWith(TWO_TABS, "chat wts iron", "chat [G] hi", "open", "frame", "click 210 115", "frame");
        assertTrue(out.contains("text 202 122 [G] hi"), out);
        assertTrue(lastFrame(out).contains("text 202 122 wts iron"), out);
        assertFalse(lastFrame(out).contains("text 202 122 [G] hi"), out);
    }

    @Test
    void draggedHeaderMovesTheGroupAndMergesItNearAnother() throws Exception {
        // Header pressed at 200, 95 and released at 300, 150: a move of 100, 55 takes the group
        // from 130, 90 to 230, 145.
        String out = play("open", "click 440 240", "click 200 95", "move 300 150", "release 300 150", "frame");
        assertTrue(out.contains("fill 230 145 450 155 CC1A1A2E"), out);
        assertTrue(config().contains("\"x\": 230"), config());
        // After the restart a second group dragged by 110, 63 would land at 240, 153, close to the
        // first, so it merges instead: its tab becomes an inactive second tab and the config keeps
        // one "tabs" key.
        out = restart("open", "click 440 240", "click 200 95", "move 310 158", "release 310 158", "frame");
        assertTrue(lastFrame(out).contains("text 235 156 Tab\nfill 258 155 286 165 88000000\ntext 263 156 Tab"), out);
        assertFalse(lastFrame(out).contains("fill 240 153"), out);
        assertEquals(1, config().split("\"tabs\"").length - 1, config());
    }

    @Test
    void groupsMovedOntoTheAllGroupOrItOntoThemDoNotMerge() throws Exception {
        // The new group ends at 6, 6 over the All group, then All's header is pressed and released
        // in place at 100, 5, just above the new header; both groups survive the restart apart.
        play("open", "click 440 240", "click 200 95", "move 76 11", "release 76 11", "click 100 5", "release 100 5");
        String out = restart("open", "frame");
        assertTrue(out.contains("text 9 15 All"), out);
        assertTrue(out.contains("fill 6 6 226 16 CC1A1A2E\nfill 6 16 34 26 CC000000\ntext 11 17 Tab"), out);
    }

    @Test
    void resizeHandleResizesDownToTheMinimumAndSaves() throws Exception {
        // The handle at 220, 90 lies in the All group's bottom-right corner; dragging it by 100,
        // 50 gives 320 x 140, and dragging to 0, 0 stops at 120 x 50.
        String out = play("open", "click 220 90", "move 320 140", "release 320 140", "frame");
        assertTrue(out.contains("fill 4 4 324 14 CC1A1A2E"), out);
        out = restart("open", "click 320 140", "move 0 0", "release 0 0", "frame");
        assertTrue(out.contains("fill 4 4 124 14 CC1A1A2E"), out);
        assertTrue(config().contains("\"width\": 120,\n    \"height\": 50"), config());
    }

    @Test
    void draggedTabDetachesIntoANewGroupUnlessItIsTheOnlyOne() throws Exception {
        // Dragged Guild shows a 40 x 10 ghost at the cursor and on release forms its own group;
        // Trade, then alone, stays put when released elsewhere.
        String out = playWith(TWO_TABS, "open", "click 250 115", "move 100 200", "frame", "release 100 200",
                "click 210 115", "release 50 30", "frame");
        assertTrue(out.contains("fill 100 200 140 210 88445577"), out);
        assertTrue(lastFrame(out).contains("fill 110 210 350 220 CC1A1A2E\nfill 110 220 150 230 CC000000\ntext 115 221 Guild"), out);
        assertTrue(lastFrame(out).contains("text 205 111 Trade"), out);
        assertEquals(2, config().split("\"tabs\"").length - 1, config());
    }

    @Test
    void wheelScrollsToOlderLinesAndBackWithTheThumbAtTheShownLines() throws Exception {
        // Each notch scrolls one line: two bring line1 to the top row where line3 was and lift the
        // thumb by 15 pixels; one notch each way returns to line3.
        String out = play(chatLines(8, "open", "frame", "scroll 100 50 1", "scroll 100 50 1", "frame"));
        assertTrue(out.contains("text 6 26 line3"), out);
        assertTrue(out.contains("fill 219 41 223 86 99FFFFFF"), out);
        assertTrue(lastFrame(out).contains("text 6 26 line1"), out);
        assertTrue(lastFrame(out).contains("fill 219 26 223 71 99FFFFFF"), out);
        out = play(chatLines(8, "open", "scroll 100 50 1", "scroll 100 50 -1", "frame"));
        assertTrue(lastFrame(out).contains("text 6 26 line3"), out);
    }

    @Test
    void hoverShowsTheHoverTextOrAHintForTheClick() throws Exception {
        String out = play("tellraw {\"text\":\"hover me\",\"hoverEvent\":{\"action\":\"show_text\",\"contents\":\"secret\"}}",
                "tellraw {\"text\":\"site\",\"clickEvent\":{\"action\":\"open_url\",\"value\":\"https://a.example\"}}",
                "open", "move 10 28", "frame", "move 10 37", "frame");
        assertTrue(out.contains("tooltip 10 28 secret"), out);
        assertTrue(lastFrame(out).matches("(?s).*tooltip 10 37 .*Open URL: .*https://a\\.example.*"), out);
    }

    @Test
    void clickedMessagesOpenRunSuggestOrCopy() throws Exception {
        String[] clicks = {"open_url:https://a.example", "open_url:ftp://a.example", "suggest_command:/msg bob",
            "copy_to_clipboard:secret", "run_command:hello", "run_command:/home"};
        List<String> commands = new ArrayList<>();
        for (String click : clicks) {
            String[] actionValue = click.split(":", 2);
            commands.add("tellraw {\"text\":\"x\",\"clickEvent\":{\"action\":\"" + actionValue[0]
                    + "\",\"value\":\"" + actionValue[1] + "\"}}");
        }
        // Rows run 9 apart from y 27 to 72, one click per message: the ftp URL and the run_command
        // without a slash do nothing, "/home" is sent as home and the chat screen is left closed.
        commands.addAll(List.of("open", "click 6 27", "click 6 36", "click 6 45", "frame", "click 6 54",
                "click 6 63", "open", "click 6 72", "frame"));
        String out = play(commands.toArray(new String[0]));
        assertTrue(out.contains("[browser] open https://a.example\n"), out);
        assertFalse(out.contains("ftp:"), out);
        assertTrue(out.contains("text 8 260 /msg bob"), out);
        assertTrue(out.contains("[clipboard] secret"), out);
        assertFalse(out.contains("hello"), out);
        assertTrue(out.contains("[server] command: home"), out);
        assertFalse(lastFrame(out).contains("+ Tab"), out);
    }
}
