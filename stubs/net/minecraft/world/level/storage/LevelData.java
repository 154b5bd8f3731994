// Stand-in for Minecraft's LevelData: where the level's spawn is.
package net.minecraft.world.level.storage;

import net.minecraft.core.GlobalPos;

public interface LevelData {

    record RespawnData(GlobalPos globalPos) {
    }
}
