/*
 * Converts tab groups to and from a pretty-printed JSON file in the Fabric config directory. save
 * writes an object with an optional "allGroup" entry, which holds only the position and size of
 * the group containing the "All" tab, and a "groups" array built by serializeGroup for every other
 * group. load reads that array back through deserializeGroup, while loadAllGroupPos opens and
 * parses the file a second time just for the "allGroup" entry. Each tab's filter is flattened with
 * FilterFactory.toDataList into type/value pairs and rebuilt with FilterFactory.createComposite.
 * Errors are logged rather than thrown, so callers get an empty or partial list, or null.
 */
package dev.norvovik.holychatfilter.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.norvovik.holychatfilter.api.IChatTabMutable;
import dev.norvovik.holychatfilter.api.IMessageFilter;
import dev.norvovik.holychatfilter.filter.FilterFactory;
import dev.norvovik.holychatfilter.filter.FilterType;
import dev.norvovik.holychatfilter.filter.PassAllFilter;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serializes and deserializes tab group configurations to/from JSON.
 * Config file is located at {@code config/holychatfilter.json}.
 */
public final class TabConfigSerializer {

  private static final Logger LOGGER = LoggerFactory.getLogger("HolyChatFilter");
  private static final Path CONFIG_PATH =
      FabricLoader.getInstance().getConfigDir().resolve("holychatfilter.json");

  private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

  public void save(List<TabGroup> groups) {
    try {
      JsonObject root = new JsonObject();

      // Picks the first group holding a tab with the id that ChatTab.createAllTab uses. Only its
      // geometry is stored, because TabGroupManager creates that group and its tab itself.
      TabGroup allGrp = groups.stream()
          .filter(g -> g.getMutableTabs().stream().anyMatch(t -> t.getId().equals(new UUID(0L, 0L))))
          .findFirst()
          .orElse(null);
      if (allGrp != null) {
        JsonObject allPos = new JsonObject();
        allPos.addProperty("x", allGrp.getX());
        allPos.addProperty("y", allGrp.getY());
        allPos.addProperty("width", allGrp.getWidth());
        allPos.addProperty("height", allGrp.getHeight());
        root.add("allGroup", allPos);
      }

      JsonArray userGroups = new JsonArray();
      for (TabGroup g : groups) {
        boolean isAllGroup = g.getMutableTabs().stream().anyMatch(t -> t.getId().equals(new UUID(0L, 0L)));
        // Every group holding the nil-UUID tab is skipped here; merges leave the "All" group out, so
        // that is only the "All" group.
        if (isAllGroup) continue;
        LOGGER.info("[HolyChatFilter] Serializing group: tabs={}", g.getMutableTabs().size());
        userGroups.add(serializeGroup(g));
      }
      root.add("groups", userGroups);

      // Creates the config directory on first save; any I/O failure here or while writing falls to
      // the catch and is only logged.
      Files.createDirectories(CONFIG_PATH.getParent());
      try (Writer w = Files.newBufferedWriter(CONFIG_PATH)) {
        gson.toJson(root, w);
      }
      LOGGER.info("[HolyChatFilter] Saved {} user groups", userGroups.size());
    } catch (Exception e) {
      LOGGER.error("[HolyChatFilter] Failed to save config", e);
    }
  }

  public List<TabGroup> load() {
    List<TabGroup> result = new ArrayList<>();
    // A missing file yields an empty list, so TabGroupManager.load ends up with just the "All"
    // group.
    if (!Files.exists(CONFIG_PATH)) {
      LOGGER.info("[HolyChatFilter] No config found");
      return result;
    }
    try (Reader r = Files.newBufferedReader(CONFIG_PATH)) {
      JsonElement parsed = JsonParser.parseReader(r);
      // A top-level array is the legacy layout: bare group objects with no "allGroup" entry.
      if (parsed.isJsonArray()) {
        LOGGER.info("[HolyChatFilter] Loading legacy array format");
        for (JsonElement el : parsed.getAsJsonArray()) {
          try {
            result.add(deserializeGroup(el.getAsJsonObject()));
          } catch (Exception e) {
            LOGGER.error("[HolyChatFilter] Skipped a group that could not be read", e);
          }
        }
        return result;
      }
      JsonObject root = parsed.getAsJsonObject();
      if (root.has("groups")) {
        for (JsonElement el : root.getAsJsonArray("groups")) {
          try {
            result.add(deserializeGroup(el.getAsJsonObject()));
          } catch (Exception e) {
            // A group that cannot be read is skipped; the groups after it still load.
            LOGGER.error("[HolyChatFilter] Skipped a group that could not be read", e);
          }
        }
      }
      LOGGER.info("[HolyChatFilter] Loaded {} user groups", result.size());
    } catch (Exception e) {
      // Reached when the file is not valid JSON or "groups" is not an array; the groups read
      // before the failure are still returned.
      LOGGER.error("[HolyChatFilter] Failed to load config", e);
    }
    return result;
  }

  /**
   * Returns {x, y, width, height}, or null when the file is missing, in the legacy array layout,
   * lacks "allGroup", or fails to read. A missing "x" or "y" throws into the catch and also gives
   * null. Width and height default to 220 and 90, the same size as TabGroup's two-argument
   * constructor.
   */
  public int[] loadAllGroupPos() {
    if (!Files.exists(CONFIG_PATH)) return null;
    try (Reader r = Files.newBufferedReader(CONFIG_PATH)) {
      JsonElement parsed = JsonParser.parseReader(r);
      if (!parsed.isJsonObject()) return null;
      JsonObject root = parsed.getAsJsonObject();
      if (!root.has("allGroup")) return null;
      JsonObject ag = root.getAsJsonObject("allGroup");
      return new int[]{
          ag.get("x").getAsInt(),
          ag.get("y").getAsInt(),
          ag.has("width") ? ag.get("width").getAsInt() : 220,
          ag.has("height") ? ag.get("height").getAsInt() : 90
      };
    } catch (Exception e) {
      LOGGER.error("[HolyChatFilter] Failed to load allGroup pos", e);
      return null;
    }
  }

  private JsonObject serializeGroup(TabGroup g) {
    JsonObject obj = new JsonObject();
    obj.addProperty("x", g.getX());
    obj.addProperty("y", g.getY());
    obj.addProperty("width", g.getWidth());
    obj.addProperty("height", g.getHeight());
    // getActiveTab falls back to the first tab, so the id is written blank only for a group with
    // no tabs.
    obj.addProperty("activeTab", g.getActiveTab() != null ? g.getActiveTab().getId().toString() : "");

    JsonArray tabs = new JsonArray();
    for (IChatTabMutable tab : g.getMutableTabs()) {
      JsonObject t = new JsonObject();
      t.addProperty("id", tab.getId().toString());
      t.addProperty("name", tab.getName());

      JsonArray filters = new JsonArray();
      // The pairs are written in list order. The enum name is stored as "type" so that
      // FilterType.valueOf can read it back in deserializeGroup.
      List<FilterFactory.FilterData> dataList = FilterFactory.toDataList(tab.getFilter());
      LOGGER.info("[HolyChatFilter]   tab='{}' filters={}", tab.getName(), dataList.size());
      for (FilterFactory.FilterData fd : dataList) {
        JsonObject f = new JsonObject();
        f.addProperty("type", fd.type().name());
        f.addProperty("value", fd.value());
        filters.add(f);
      }
      t.add("filters", filters);
      tabs.add(t);
    }
    obj.add("tabs", tabs);
    return obj;
  }

  private TabGroup deserializeGroup(JsonObject obj) {
    int x = obj.get("x").getAsInt();
    int y = obj.get("y").getAsInt();
    int w = obj.has("width") ? obj.get("width").getAsInt() : 220;
    int h = obj.has("height") ? obj.get("height").getAsInt() : 90;
    // The constructor clamps the size to MIN_W and MIN_H, so a stored width of 80 loads as 120.
    // Group ids are not stored; each load gives the group a new random id.
    TabGroup g = new TabGroup(x, y, w, h);

    String activeId = obj.has("activeTab") ? obj.get("activeTab").getAsString() : "";

    for (JsonElement el : obj.getAsJsonArray("tabs")) {
      JsonObject t = el.getAsJsonObject();
      // Tab ids survive save and load, which lets "activeTab" point at them. A malformed id or a
      // missing field throws, and load's per-group catch then skips the whole group.
      UUID id = UUID.fromString(t.get("id").getAsString());
      String name = t.get("name").getAsString();

      List<FilterFactory.FilterData> fds = new ArrayList<>();
      if (t.has("filters")) {
        for (JsonElement fe : t.getAsJsonArray("filters")) {
          JsonObject f = fe.getAsJsonObject();
          fds.add(new FilterFactory.FilterData(
              FilterType.valueOf(f.get("type").getAsString()),
              f.get("value").getAsString()));
        }
      } else if (t.has("filterType")) {
        fds.add(new FilterFactory.FilterData(
            FilterType.valueOf(t.get("filterType").getAsString()),
            t.get("filterValue").getAsString()));
      }
      // A tab with no stored filters accepts every message.
      IMessageFilter filter = fds.isEmpty() ? PassAllFilter.INSTANCE : FilterFactory.createComposite(fds);
      g.addTab(new ChatTab(id, name, filter, false));
    }
    // If the stored id matches no tab, getActiveTab falls back to the first tab.
    if (!activeId.isEmpty()) {
      g.setActiveTab(UUID.fromString(activeId));
    }
    return g;
  }
}
