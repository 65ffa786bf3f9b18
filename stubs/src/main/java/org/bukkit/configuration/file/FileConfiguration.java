// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import lombok.SneakyThrows;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values;

    @SneakyThrows
    public FileConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            values = new Yaml().load(in);
        }
    }

    public double getDouble(String path) {
        // Reads top-level keys only; Bukkit follows dotted paths into sections.
        Object value = values == null ? null : values.get(path); // an empty file loads as null
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }
}
