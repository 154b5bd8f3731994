// Stand-in for Minecraft's Relative: which parts of a teleport are taken relative to where the entity is.
// None is needed here, as every teleport goes to an absolute position.
package net.minecraft.world.entity;

public enum Relative {
}
