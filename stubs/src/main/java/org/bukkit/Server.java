// Stand-in for the Bukkit server, its own plugin manager and scheduler; it ticks when told to.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Logger;
import lombok.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

@RequiredArgsConstructor
public class Server {
    @Getter
    private final File folder;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    @Getter
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<Integer, Runnable> tasks = new TreeMap<>();
    private final Map<Integer, Long> due = new HashMap<>();
    private long ticks;
    private int lastId;

    /**
     * Serves as its own plugin manager, where Bukkit returns a separate PluginManager object.
     */
    public Server getPluginManager() { return this; }

    public Server getScheduler() { return this; }

    public Logger getLogger() { return Logger.getLogger("Minecraft"); }

    /** Loads all before enabling any, so getPlugin finds each whatever the order. */
    public void loadPlugins(String... paths) throws Exception {
        for (String path : paths) {
            JavaPlugin plugin = JavaPlugin.load(this, new File(path));
            plugins.put(plugin.getName(), plugin);
        }
        plugins.values().forEach(JavaPlugin::onEnable);
    }

    public void disablePlugins() {
        plugins.values().forEach(JavaPlugin::onDisable);
        plugins.clear();
        tasks.clear();
    }

    public JavaPlugin getPlugin(String name) { return plugins.get(name); }

    public Collection<Player> getOnlinePlayers() { return players.values(); }

    @SneakyThrows
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // ignoreCancelled is read nowhere, so handlers also get cancelled events, which Bukkit
            // skips when it is true.
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null) continue;
            HandlerList list = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
            list.register(handler.priority(), event -> {
                if (plugins.containsValue(plugin)) invoke(method, listener, event);
            });
        }
    }

    @SneakyThrows
    private static void invoke(Method method, Listener listener, Event event) { method.invoke(listener, event); }

    public void callEvent(Event event) { event.getHandlers().call(event); }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.put(++lastId, task);
        due.put(lastId, ticks + delay);
        return lastId;
    }

    public void cancelTask(int id) { tasks.remove(id); }

    public void tick() {
        ticks++;
        for (Integer id : new ArrayList<>(tasks.keySet())) if (due.get(id) <= ticks && tasks.containsKey(id)) tasks.remove(id).run();
    }

    public void move(Player player, Location to) {
        callEvent(new PlayerMoveEvent(player, to));
        // Moves the player even when the event was cancelled; Bukkit would send them back to the
        // from location.
        player.setLocation(to);
    }

    public void jump(Player player) {
        if (!player.getAllowFlight()) return;
        PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(player);
        callEvent(event);
        if (!event.isCancelled()) player.setFlying(true);
    }
}
