/*
 * Edits one tab's name and its OR list of filters, then saves them and returns to the parent
 * screen. The constructor turns the tab's filter into FilterRow entries, method_25426 lays out one
 * widget row per entry with buttons below, and each widget writes edits straight into its
 * FilterRow. Adding or removing a row calls method_41843 to rebuild every widget from rows. save
 * converts rows back through FilterFactory.
 */
package dev.norvovik.holychatfilter.gui.screen;

import dev.norvovik.holychatfilter.HolyChatFilterMod;
import dev.norvovik.holychatfilter.api.IChatTabMutable;
import dev.norvovik.holychatfilter.config.TabGroup;
import dev.norvovik.holychatfilter.config.TabGroupManager;
import dev.norvovik.holychatfilter.filter.FilterFactory;
import dev.norvovik.holychatfilter.filter.FilterType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

public final class TabFilterEditScreen extends class_437 {

    private static final int ROW_H       = 22;
    private static final int MAX_FILTERS = 8;

    private final IChatTabMutable tab;
    private final TabGroup           owningGroup;
    private final TabGroupManager    manager;
    private final class_437          parent;
    private final List<FilterRow>    rows = new ArrayList<>();

    private class_342 nameField;

    public TabFilterEditScreen(IChatTabMutable tab, TabGroup group,
                               TabGroupManager manager, class_437 parent) {
        super(class_2561.method_43470("HolyChatFilter — " + tab.getName()));
        this.tab        = tab;
        this.owningGroup = group;
        this.manager    = manager;
        this.parent     = parent;

        for (FilterFactory.FilterData fd : FilterFactory.toDataList(tab.getFilter()))
            rows.add(new FilterRow(fd.type(), fd.value()));
        // A filter that yields no records still gets one ALL row, so the list is never shown
        // empty.
        if (rows.isEmpty()) rows.add(new FilterRow(FilterType.ALL, ""));
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;
        // The first filter row sits at y 54. With two rows, the add and save buttons go to 30 + 24
        // + 2*22 + 4 = 102 and the delete button to 124.
        int top = 30;

        nameField = method_37063(new class_342(field_22793, cx - 100, top, 200, 16,
                class_2561.method_43470("Name")));
        nameField.method_1852(tab.getName());
        nameField.method_1880(32);
        nameField.method_1888(!tab.isAllTab());

        rebuildFilterWidgets(top + 24);

        // A new row starts as CONTAINS with an empty value. The rebuild then gives it widgets and
        // moves the buttons down.
        method_37063(class_4185.method_46430(class_2561.method_43470("+ Add filter"), btn -> {
            if (rows.size() < MAX_FILTERS) {
                rows.add(new FilterRow(FilterType.CONTAINS, ""));
                method_41843();
            }
        }).method_46434(cx - 100, top + 24 + rows.size() * ROW_H + 4, 94, 16).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), btn -> save())
                .method_46434(cx + 6, top + 24 + rows.size() * ROW_H + 4, 94, 16).method_46431());

        if (!tab.isAllTab()) {
            method_37063(class_4185.method_46430(class_2561.method_43470("Delete tab"), btn -> deleteTab())
                    .method_46434(cx - 100, top + 24 + rows.size() * ROW_H + 26, 200, 16).method_46431());
        }
    }

    private void rebuildFilterWidgets(int startY) {
        int cx = this.field_22789 / 2;
        for (int i = 0; i < rows.size(); i++) {
            // idx is captured by the callbacks below so each widget updates its own entry. It
            // stays valid because removing a row triggers a full rebuild that renumbers every row.
            int idx = i;
            FilterRow row = rows.get(i);
            int y = startY + i * ROW_H;

            class_5676<FilterType> typeBtn = class_5676.<FilterType>method_32606(ft -> class_2561.method_43470(ft.name()))
                    .method_32624(FilterType.values())
                    .method_32619(row.type)
                    .method_32617(cx - 100, y, 80, 16, class_2561.method_43470(""),
                            (btn, val) -> rows.get(idx).type = val);
            method_37063(typeBtn);

            class_342 valField = new class_342(field_22793, cx - 16, y, 112, 16,
                    class_2561.method_43470("pattern"));
            valField.method_1852(row.value);
            valField.method_1880(128);
            // Each text change is copied into the row, so save reads rows rather than the widgets.
            valField.method_1863(s -> rows.get(idx).value = s);
            method_37063(valField);
            row.valueWidget = valField;

            // The remove button appears only when there are two or more rows, so at least one row
            // always remains.
            if (rows.size() > 1) {
                method_37063(class_4185.method_46430(class_2561.method_43470("✕"), btn -> {
                    rows.remove(idx); method_41843();
                }).method_46434(cx + 100, y, 16, 16).method_46431());
            }
        }
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx);
        ctx.method_27534(field_22793, field_22785, field_22789 / 2, 10, 0xFFFFFF);
        ctx.method_25303(field_22793, "Tab name:", field_22789 / 2 - 100, 20, 0xAAAAAA);
        ctx.method_25303(field_22793, "Filters (OR logic):", field_22789 / 2 - 100, 56, 0xAAAAAA);
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    /**
     * Closing returns to the screen passed to the constructor.
     */
    @Override public void method_25419() { field_22787.method_1507(parent); }

    private void save() {
        List<FilterFactory.FilterData> fds = new ArrayList<>();
        for (FilterRow r : rows) {
            // Blank ALL rows are dropped, and an ALL record is added back only if nothing is left:
            // for example, rows ALL "" and CONTAINS "gg" save as just CONTAINS "gg".
            if (r.type == FilterType.ALL && r.value.isBlank()) continue;
            fds.add(new FilterFactory.FilterData(r.type, r.value));
        }
        if (fds.isEmpty()) fds.add(new FilterFactory.FilterData(FilterType.ALL, ""));
        try {
            tab.setFilter(FilterFactory.createComposite(fds));
        } catch (PatternSyntaxException e) {
            // An invalid REGEX pattern keeps the screen open; the tab is left as it was and
            // nothing is saved.
            return;
        }
        if (!tab.isAllTab()) tab.setName(nameField.method_1882());

        manager.save();
        method_25419();
    }

    private void deleteTab() {
        // The owning group is the one passed in by the opener, and the manager is asked to remove
        // it only once its last tab is gone.
        owningGroup.removeTab(tab.getId());
        // A group left without tabs is removed, so no empty groups remain, and its widget with it.
        if (owningGroup.getTabs().isEmpty()) {
            manager.removeGroup(owningGroup.getGroupId());
            HolyChatFilterMod.getInstance().getRenderer().rebuild();
        }
        manager.save();
        method_25419();
    }

    /**
     * Clears all child widgets and runs method_25426 again, which rebuilds from rows and resets
     * the name field to the tab's stored name.
     */
    public void method_41843() { this.method_37067(); this.method_25426(); }

    /**
     * One editable filter entry: its type and value are updated by its widgets' callbacks, and
     * valueWidget holds the row's current text field.
     */
    private static class FilterRow {
        FilterType type; String value; class_342 valueWidget;
        FilterRow(FilterType t, String v) { type = t; value = v; }
    }
}
