// Stand-in for a Bukkit block.
package org.bukkit.block;

import lombok.*;
import org.bukkit.Material;

@AllArgsConstructor
@Getter
public class Block {
    private final Material type;
}
