// Stand-in for Minecraft's ServerLevel: one of the server's dimensions, which all know the world's spawn.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelData;

/**
 * Every level has a fixed spawn at 0, 64, 0 in the overworld; Minecraft's comes from the world's
 * saved data.
 */
public class ServerLevel {
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final RandomSource random = new RandomSource();
    private final LevelData.RespawnData respawnData = new LevelData.RespawnData(new GlobalPos(Level.OVERWORLD, new BlockPos(0, 64, 0)));

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        this.server = server;
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public RandomSource getRandom() {
        return random;
    }

    public LevelData.RespawnData getRespawnData() {
        return respawnData;
    }
}
