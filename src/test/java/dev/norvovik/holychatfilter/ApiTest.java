/*
 * Starts the mod from a deleted config and works its group manager only through the API
 * interfaces, checking which groups and tabs survive merging, removal, and a save followed by a
 * load.
 */
package dev.norvovik.holychatfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.norvovik.holychatfilter.api.IChatTab;
import dev.norvovik.holychatfilter.api.ITabGroup;
import dev.norvovik.holychatfilter.api.ITabGroupManager;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.stub.StandInLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/** Another mod, using the manager through the API. */
class ApiTest {

    /**
     * Flattens the tabs of all groups, group by group, into one list of names, so one check sees
     * both which group holds a tab and the order.
     */
    private static List<String> tabNames(ITabGroupManager api) {
        return api.getGroups().stream().flatMap(g -> g.getTabs().stream()).map(IChatTab::getName).toList();
    }

    @Test
    void anotherModManagesGroupsThroughTheApi() throws Exception {
        Files.deleteIfExists(Game.CONFIG);
        new class_310();
        StandInLoader.runClientEntrypoints();
        ITabGroupManager api = HolyChatFilterMod.getInstance().getManager();
        ITabGroup all = api.getGroups().get(0);
        ITabGroup a = api.createGroup("A");
        ITabGroup b = api.createGroup("B");
        api.dispatch(class_2561.method_43470("hi"));
        assertEquals("hi", b.getTabs().get(0).getMessages().get(0).getString());

        api.mergeGroups(a.getGroupId(), b.getGroupId());
        // The All group cannot be removed: it is still first below and still takes A as a merge
        // target.
        api.removeGroup(all.getGroupId());
        api.mergeGroups(all.getGroupId(), a.getGroupId());
        assertEquals(List.of(all, a), api.getGroups());
        assertEquals(List.of("All", "A", "B"), tabNames(api));

        api.createGroup("C");
        api.save();
        api.createGroup("D");
        // Loading replaces the groups in memory with the saved ones, so D, made after the save,
        // disappears.
        api.load();
        assertEquals(List.of("All", "A", "B", "C"), tabNames(api));
        api.removeGroup(api.getGroups().get(1).getGroupId());
        assertEquals(List.of("All", "C"), tabNames(api));
    }
}
