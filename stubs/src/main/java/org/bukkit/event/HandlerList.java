// Stand-in for Bukkit's HandlerList: one event class's handlers.
package org.bukkit.event;

import java.util.*;
import java.util.function.Consumer;

public class HandlerList {
    private final Map<EventPriority, List<Consumer<Event>>> handlers = new EnumMap<>(EventPriority.class);

    public void register(EventPriority priority, Consumer<Event> handler) {
        handlers.computeIfAbsent(priority, p -> new ArrayList<>()).add(handler);
    }

    public void call(Event event) {
        // Exceptions stop later handlers; Bukkit logs them and continues.
        handlers.values().forEach(list -> list.forEach(handler -> handler.accept(event)));
    }
}
