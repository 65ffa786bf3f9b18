// Stand-in server start: enables the plugins it is given, then plays one player action a line.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.entity.Player;

public class Main {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("server"));
        server.loadPlugins(args);
        Map<String, Player> players = server.getPlayers();
        for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
            String[] a = in.nextLine().trim().split("\\s+");
            Player player = players.get(a.length > 1 ? a[1] : "");
            if (a[0].equals("join")) {
                players.put(a[1], new Player(a[1], GameMode.valueOf(a[2].toUpperCase()), Arrays.copyOfRange(a, 3, a.length)));
            } else if (a[0].equals("move") && player != null) {
                Location at = player.getLocation();
                server.move(player, new Location(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
                        a.length > 6 ? Float.parseFloat(a[5]) : at.yaw, a.length > 6 ? Float.parseFloat(a[6]) : at.pitch));
            } else if (a[0].equals("jump") && player != null) {
                server.jump(player);
            } else if (a[0].equals("tick")) {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) server.tick();
            } else {
                System.out.println("Unknown action or player");
            }
            players.values().forEach(System.out::println);
        }
        server.disablePlugins();
    }
}
