// Stand-in for Minecraft's CommandSourceStack: who runs a command, the console or a player.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final PermissionSet permissions;

    // The console has no entity
    public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissions = new PermissionSet(permissionLevel);
    }

    public PermissionSet permissions() {
        return permissions;
    }

    public Entity getEntity() {
        return entity;
    }

    public ServerLevel getLevel() {
        return entity != null ? entity.level() : server.overworld();
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * This stub prints to standard output, prefixed with the entity's name. Minecraft sends the
     * message to the player or to the server log instead.
     */
    public void sendSystemMessage(Component message) {
        System.out.println((entity != null ? entity.getName().getString() + ": " : "") + message.getString());
    }
}
