/*
 * Each test opens a tab's filter editor with a right click, the trailing 1 in "click x y 1", then
 * edits it and checks the saved config and the drawn chat.
 */
package dev.norvovik.holychatfilter;

import static dev.norvovik.holychatfilter.Game.TWO_TABS;
import static dev.norvovik.holychatfilter.Game.config;
import static dev.norvovik.holychatfilter.Game.lastFrame;
import static dev.norvovik.holychatfilter.Game.play;
import static dev.norvovik.holychatfilter.Game.playWith;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The filter screen that a right click on a tab opens: name field at (140, 30); row i at y 54 + 22 i with its type
 * button at x 140, value field at 224 and remove button at 340; with n rows, "+ Add filter" and Save at
 * y 58 + 22 n (x 140 and 246), Delete tab at y 80 + 22 n.
 */
class TabEditorTest {

    @Test
    void rightClickAnywhereOnATabOpensThatTabsEditor() throws Exception {
        // The clicks at x 239 and 279 are the last columns of Trade (200 to 240) and Guild (240 to
        // 280).
        String out = playWith(TWO_TABS, "open", "click 239 115 1", "frame", "esc", "click 279 115 1", "frame");
        assertTrue(out.contains("text 144 34 Trade"), out);
        assertTrue(lastFrame(out).contains("text 144 34 Guild"), out);
    }

    @Test
    void savedRowsBecomeTheTabsFilter() throws Exception {
        // From one row: add at 80, fill in wts, give row 0 a type click and [T], add a third row
        // at 102, remove it at 345, add it again and click its type at 104, rename, then Save at
        // 58 + 66 = 124; that third row is not saved.
        String out = play("open", "click 440 240", "click 140 105 1",
                "click 150 80", "click 230 80", "type wts",
                "click 150 60", "click 230 60", "type [T]",
                "click 150 102", "click 345 102",
                "click 150 102", "click 150 104",
                "click 150 35", "backspace 3", "type Trade",
                "click 250 128",
                "chat [T] a", "chat x wts", "chat other", "frame");
        assertTrue(config().contains("\"name\": \"Trade\""), config());
        assertTrue(config().replaceAll("\\s", "").contains(
                "\"filters\":[{\"type\":\"PREFIX\",\"value\":\"[T]\"},{\"type\":\"CONTAINS\",\"value\":\"wts\"}]"), config());
        assertTrue(out.contains("text 135 101 Trade"), out);
        assertTrue(out.contains("text 132 112 [T] a\ntext 132 121 x wts\n"), out);
        assertFalse(out.contains("text 132 130 other"), out);
    }

    @Test
    void rowsStopAtEightAndBlankAllRowsAreDroppedDownToAll() throws Exception {
        String[] commands = {"open", "click 440 240", "click 140 105 1", "", "", "", "", "", "", "", "", "click 250 238"};
        // Values of rows from 1 to 8 click the Add button for that many rows, y 82 up to 236; the
        // last asks for a ninth row, and Save at 238 still sits at the eight-row place.
        for (int rows = 1; rows <= 8; rows++) commands[2 + rows] = "click 150 " + (60 + 22 * rows);
        play(commands);
        // Eight rows were on screen, yet exactly seven blank CONTAINS rows are saved.
        assertTrue(config().replaceAll("\\s", "").contains("\"filters\":["
                + "{\"type\":\"CONTAINS\",\"value\":\"\"},".repeat(6) + "{\"type\":\"CONTAINS\",\"value\":\"\"}]"), config());
        // Trade's row gets a type click and its wts erased, and saves as one blank ALL row that
        // shows every message.
        String out = playWith(TWO_TABS, "open", "click 210 115 1", "click 150 60", "click 230 60", "backspace 3",
                "click 250 84", "chat anything", "click 210 115", "frame");
        assertTrue(config().replaceAll("\\s", "").contains("\"filters\":[{\"type\":\"ALL\",\"value\":\"\"}]"), config());
        assertTrue(out.contains("text 202 122 anything"), out);
    }

    @Test
    void invalidRegexKeepsTheEditorOpenUntilItIsMended() throws Exception {
        // [ab is not a valid pattern, so Save leaves the editor drawn; with ] appended, [ab] is
        // saved and lets b in but not c.
        String out = play("open", "click 440 240", "click 140 105 1", "click 150 60", "click 150 60",
                "click 230 60", "type [ab", "click 250 84", "frame", "click 230 60", "type ]", "click 250 84",
                "chat b", "chat c", "frame");
        assertTrue(out.contains("Filters (OR logic):"), out);
        assertTrue(config().contains("\"value\": \"[ab]\""), config());
        assertTrue(lastFrame(out).contains("text 132 112 b\n"), out);
        assertFalse(lastFrame(out).contains("text 132 121 c"), out);
    }

    @Test
    void allTabKeepsItsNameAndHasNoDelete() throws Exception {
        // The typed X is dropped: the All tab keeps its name, and no Delete tab is offered.
        String out = play("open", "click 10 18 1", "click 150 35", "type X", "frame", "click 250 84", "frame");
        assertTrue(out.contains("text 144 34 All\n"), out);
        assertFalse(out.contains("Delete tab"), out);
        assertTrue(lastFrame(out).contains("text 9 15 All\n"), out);
    }

    @Test
    void deleteTabRemovesTheTabThenItsEmptyGroup() throws Exception {
        // Delete tab sits at 80 + 22 = 102 with one row; deleting Trade, the last tab, removes its
        // group too.
        String out = playWith(TWO_TABS, "open", "click 250 115 1", "click 150 106", "frame",
                "click 210 115 1", "click 150 106", "frame");
        assertTrue(out.contains("text 205 111 Trade\nfill"), out);
        assertFalse(out.contains("Guild"), out);
        assertFalse(lastFrame(out).contains("fill 200 100"), out);
        assertFalse(config().contains("Trade"), config());
    }
}
