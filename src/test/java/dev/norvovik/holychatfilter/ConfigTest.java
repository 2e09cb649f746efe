/*
 * Each test writes or deletes the config file, starts the game and checks what the first open chat
 * frame draws from the restored state.
 */
package dev.norvovik.holychatfilter;

import static dev.norvovik.holychatfilter.Game.TWO_TABS;
import static dev.norvovik.holychatfilter.Game.play;
import static dev.norvovik.holychatfilter.Game.playWith;
import static dev.norvovik.holychatfilter.Game.restart;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** What a start restores from config/holychatfilter.json. */
class ConfigTest {

    @Test
    void startRestoresGroupsTabsFiltersActiveTabAndBounds() throws Exception {
        // Guild is active, so its tab is filled CC000000 and Trade's 88000000, and only Guild's
        // [G] hi line appears; nothing is drawn on the next row at y 131.
        String out = playWith(TWO_TABS, "chat wts iron", "chat [G] hi", "open", "frame");
        assertTrue(out.contains("fill 200 100 440 110 CC1A1A2E\nfill 200 110 240 120 88000000\ntext 205 111 Trade\n"
                + "fill 240 110 280 120 CC000000\ntext 245 111 Guild\nfill 200 120 440 194 90000000"), out);
        assertTrue(out.contains("text 202 122 [G] hi\n"), out);
        assertFalse(out.contains("text 202 131"), out);
    }

    @Test
    void legacyArrayWithLegacyFilterKeysStillLoads() throws Exception {
        // A top-level array and filterType/filterValue keys are still read; with no width given
        // the group comes out 220 wide, from x 200 to 420.
        String out = playWith("[{\"x\": 200, \"y\": 100, \"tabs\": [{\"id\": \"00000000-0000-0000-0000-00000000000a\","
                + " \"name\": \"Old\", \"filterType\": \"PREFIX\", \"filterValue\": \"[G]\"}]}]",
                "chat hi", "chat [G] yo", "open", "frame");
        assertTrue(out.contains("fill 200 100 420 110 CC1A1A2E\nfill 200 110 228 120 CC000000\ntext 205 111 Old"), out);
        assertTrue(out.contains("text 202 122 [G] yo\n"), out);
        assertFalse(out.contains("text 202 131"), out);
    }

    @Test
    void unreadableConfigLeavesOnlyTheAllGroup() throws Exception {
        // Splitting on the header colour gives two pieces, so exactly one group header is drawn:
        // the All group at its default place.
        String out = playWith("{\"groups\": [{\"x\": 200,", "open", "frame");
        assertEquals(2, out.split("CC1A1A2E").length, out);
        assertTrue(out.contains("fill 4 4 224 14 CC1A1A2E"), out);
    }

    @Test
    void allGroupKeepsTheMovedPlaceAcrossARestart() throws Exception {
        // Dragging All's header by 50, 50 moves it from 4, 4 to 54, 54.
        play("open", "click 100 8", "move 150 58", "release 150 58");
        assertTrue(restart("open", "frame").contains("fill 54 54 274 64 CC1A1A2E"));
    }
}
