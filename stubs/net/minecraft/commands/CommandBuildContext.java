// Stand-in for Minecraft's CommandBuildContext: only the type, as the mod's commands read no registries.
package net.minecraft.commands;

public class CommandBuildContext {
}
