// Stand-in for Minecraft's MobEffectInstance: an effect on an entity for a number of ticks.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffects effect, int duration, int amplifier) {

    public MobEffectInstance(MobEffects effect, int duration) {
        this(effect, duration, 0);
    }
}
