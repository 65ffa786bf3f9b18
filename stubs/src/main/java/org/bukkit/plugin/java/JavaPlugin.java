// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.util.Map;
import lombok.*;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

@Getter
public class JavaPlugin {
    private Server server;
    private String name;
    private File dataFolder;
    private URLClassLoader loader;

    /** Reads this jar's or folder's own plugin.yml, not the first one on the class path. */
    public static JavaPlugin load(Server server, File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).newInstance();
        plugin.server = server;
        plugin.name = description.get("name");
        plugin.dataFolder = new File(server.getFolder(), "plugins/" + plugin.name);
        plugin.loader = loader;
        return plugin;
    }

    public void onEnable() {}

    public void onDisable() {}

    @SneakyThrows
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        dataFolder.mkdirs();
        Files.copy(loader.findResource("config.yml").openStream(), file.toPath());
    }

    /**
     * Reads the file anew on each call and fails if it is missing; Bukkit caches one config with
     * the jar's defaults.
     */
    public FileConfiguration getConfig() { return new FileConfiguration(new File(dataFolder, "config.yml")); }
}
