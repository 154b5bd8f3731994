// Stand-in for Minecraft's GameType: the game modes that the mod uses.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, SPECTATOR;

    public static final GameType DEFAULT_MODE = SURVIVAL;
}
