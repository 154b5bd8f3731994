// Stand-in for Minecraft's MobEffects: the effects that the mod gives.
package net.minecraft.world.effect;

public enum MobEffects {
    BLINDNESS
}
