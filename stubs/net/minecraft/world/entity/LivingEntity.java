// Stand-in for Minecraft's LivingEntity: health, effects and the host's damage path.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;

public class LivingEntity extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float health = getMaxHealth();

    public LivingEntity(EntityTypes type, ServerLevel level, String name) {
        super(type, level, name);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public float getMaxHealth() {
        return 20.0f;
    }

    // A new effect replaces one of its kind
    public void addEffect(MobEffectInstance effect, Entity source) {
        effects.removeIf(active -> active.effect() == effect.effect());
        effects.add(effect);
    }

    public void removeAllEffects() {
        effects.clear();
    }

    public List<MobEffectInstance> getActiveEffects() {
        return effects;
    }

    // Counts each effect down by one tick and ends those that run out
    public void tickEffects() {
        effects.replaceAll(effect -> new MobEffectInstance(effect.effect(), effect.duration() - 1, effect.amplifier()));
        effects.removeIf(effect -> effect.duration() <= 0);
    }

    // When health reaches 0, the mods are asked whether the entity dies
    public void hurt(DamageSource source, float amount) {
        health = Math.max(0, health - amount);
        if (health == 0 && ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
            System.out.println(getName().getString() + " died");
        }
    }
}
