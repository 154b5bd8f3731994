// Stand-in for Minecraft's Permissions: the level that the admin commands need.
package net.minecraft.server.permissions;

public final class Permissions {
    public static final int COMMANDS_ADMIN = 3;
}
