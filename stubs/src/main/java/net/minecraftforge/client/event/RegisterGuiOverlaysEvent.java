// Stand-in for Forge's RegisterGuiOverlaysEvent: collects HUD overlays by id, in registration order.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        // Throws IllegalStateException on a repeated id, where Forge throws
        // IllegalArgumentException.
        if (overlays.putIfAbsent(id, overlay) != null) throw new IllegalStateException("Overlay already registered: " + id);
    }

    public Map<String, IGuiOverlay> getOverlays() { return Collections.unmodifiableMap(overlays); }
}
