// Stand-in for Fabric API's ServerLivingEntityEvents: asks whether an entity whose health reached 0 dies.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class ServerLivingEntityEvents {
    // The death goes ahead only when every listener allows it
    public static final Event<AllowDeath> ALLOW_DEATH = new Event<>(listeners -> (entity, damageSource, damageAmount) ->
            listeners.stream().allMatch(listener -> listener.allowDeath(entity, damageSource, damageAmount)));

    public interface AllowDeath {
        boolean allowDeath(LivingEntity entity, DamageSource damageSource, float damageAmount);
    }
}
