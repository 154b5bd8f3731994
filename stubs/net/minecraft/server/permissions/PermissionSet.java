// Stand-in for Minecraft's PermissionSet: what a command source may do, by its level.
package net.minecraft.server.permissions;

public record PermissionSet(int level) {

    public boolean hasPermission(int permission) {
        return level >= permission;
    }
}
