// Stand-in for Minecraft's Entity: a named thing in a dimension, which appears at the world's spawn.
package net.minecraft.world.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class Entity {
    private final EntityTypes type;
    private ServerLevel level;
    private final String name;
    private final RandomSource random = new RandomSource();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;

    public Entity(EntityTypes type, ServerLevel level, String name) {
        this.type = type;
        this.level = level;
        this.name = name;
        // Starts at the world's spawn, whereas a new Minecraft entity starts at 0, 0, 0.
        BlockPos spawn = level.getRespawnData().globalPos().pos();
        setPos(spawn.getX(), spawn.getY(), spawn.getZ());
    }

    // Offline style, from the name, as a server without sign-in gives it
    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public RandomSource getRandom() {
        return random;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public boolean is(EntityTypes type) {
        return this.type == type;
    }

    public ServerLevel level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    // Moves the entity to a position and facing in a dimension
    public void teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean setCamera) {
        this.level = level;
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }
}
