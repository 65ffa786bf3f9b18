// Stand-in base of the player events.
package org.bukkit.event.player;

import lombok.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

@Getter
@Setter
@RequiredArgsConstructor
public abstract class PlayerEvent extends Event implements Cancellable {
    private final Player player;
    private boolean cancelled;
}
