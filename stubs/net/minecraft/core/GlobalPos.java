// Stand-in for Minecraft's GlobalPos: a position in the server's one level.
package net.minecraft.core;

public record GlobalPos(BlockPos pos) {
}
