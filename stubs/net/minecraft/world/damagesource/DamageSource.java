// Stand-in for Minecraft's DamageSource: what did the damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity attacker;

    public DamageSource(Entity attacker) {
        this.attacker = attacker;
    }

    // Null when no entity did the damage
    public Entity getEntity() {
        return attacker;
    }
}
