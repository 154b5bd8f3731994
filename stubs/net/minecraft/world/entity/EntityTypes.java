// Stand-in for Minecraft's EntityTypes: players, and the zombies that the console's damage comes from.
package net.minecraft.world.entity;

public enum EntityTypes {
    PLAYER, ZOMBIE
}
