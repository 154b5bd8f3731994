// Stand-in for Minecraft's TextColor: a named text colour.
package net.minecraft.network.chat;

public record TextColor(String name) {
    public static final TextColor DARK_RED = new TextColor("dark_red");
}
