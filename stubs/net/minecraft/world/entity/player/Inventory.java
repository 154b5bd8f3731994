// Stand-in for Minecraft's player Inventory: the names of the items a player holds.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final List<String> items = new ArrayList<>();

    public List<String> getItems() {
        return items;
    }

    // Drops every item into the level, which empties the inventory
    public void dropAll() {
        items.clear();
    }
}
