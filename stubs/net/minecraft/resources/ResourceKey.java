// Stand-in for Minecraft's ResourceKey: the name of one thing of a kind, such as a dimension.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}
