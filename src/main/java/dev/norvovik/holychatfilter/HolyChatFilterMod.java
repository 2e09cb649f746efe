package dev.norvovik.holychatfilter;

import dev.norvovik.holychatfilter.config.TabConfigSerializer;
import dev.norvovik.holychatfilter.config.TabGroupManager;
import dev.norvovik.holychatfilter.event.HudRenderHandler;
import dev.norvovik.holychatfilter.gui.drag.DragController;
import dev.norvovik.holychatfilter.gui.widget.ChatOverlayRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_408;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point for the HolyChatFilter Fabric mod.
 * Wires together the config system, GUI, and event handlers.
 */
public final class HolyChatFilterMod implements ClientModInitializer {

  /** Mod logger. */
  public static final Logger LOGGER = LoggerFactory.getLogger("HolyChatFilter");

  /**
   * Set at the start of onInitializeClient; getInstance returns null until then.
   */
  private static HolyChatFilterMod INSTANCE;

  private TabGroupManager manager;
  private ChatOverlayRenderer renderer;

  @Override
  public void onInitializeClient() {
    INSTANCE = this;

    // Config
    TabConfigSerializer serializer = new TabConfigSerializer();
    this.manager = new TabGroupManager(serializer);
    // load() restores the "All" group position; it stays at 4,4 when the config holds none.
    this.manager.load();

    // GUI
    DragController drag = new DragController(this.manager);
    // The renderer and the drag controller share the same manager, so changes made by dragging
    // show up in the overlay directly.
    this.renderer = new ChatOverlayRenderer(manager, drag);

    // HUD overlay render
    HudRenderCallback.EVENT.register(new HudRenderHandler(this.renderer));

    // Forward mouse releases on the chat screen to the overlay
    ScreenEvents.AFTER_INIT.register((client, screen, sw, sh) -> {
      // The mouse-release hook is attached per screen instance, so it is registered again each
      // time a chat screen is initialized; other screens get no hook.
      if (!(screen instanceof class_408)) return;
      ScreenMouseEvents.afterMouseRelease(screen).register(
          (s, mx, my, btn) -> this.renderer.mouseReleased(mx, my));
    });

    LOGGER.info("[HolyChatFilter] Initialized");
  }

  /**
   * Returns the active mod instance.
   *
   * @return the mod instance, or null if not yet initialized
   */
  public static HolyChatFilterMod getInstance() {
    return INSTANCE;
  }

  public TabGroupManager getManager() {
    return this.manager;
  }

  public ChatOverlayRenderer getRenderer() {
    return this.renderer;
  }
}
