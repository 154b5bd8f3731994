// Stand-in for Minecraft's DataFixTypes: no saved data of this server needs an upgrade.
package net.minecraft.util.datafix;

/**
 * Has no constants, unlike the real enum, so a field of this type can only be null.
 */
public enum DataFixTypes {
}
