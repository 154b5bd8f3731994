// Stand-in for Minecraft's ServerLevel: the server's one level, with its spawn.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel {
    private final MinecraftServer server;
    private final RandomSource random = new RandomSource();
    private final LevelData.RespawnData respawnData = new LevelData.RespawnData(new GlobalPos(new BlockPos(0, 64, 0)));

    public ServerLevel(MinecraftServer server) {
        this.server = server;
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
