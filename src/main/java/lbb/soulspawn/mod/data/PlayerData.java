/*
 * Defines the per-player life record the mod stores: how many times a player has died, how many
 * lives they rolled, when they last died, when they may come back, and whether they are out for
 * good or waiting to respawn. A Mojang serialization codec reads and writes it by named fields,
 * and toString reports the respawn delay in whole seconds.
 */
package lbb.soulspawn.mod.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record PlayerData(int deathCount, int totalLives, long timeOfDeathUTC, long nextTimeOfRespawnUTC, boolean isDead,
                         boolean isRespawning) {

    /**
     * Each field is read and written under the key string given here, and fieldOf requires that
     * key, so renaming a key stops older saved entries from decoding.
     */
    public static Codec<PlayerData> CODEC =
            RecordCodecBuilder.create(instance -> {
                return instance.group(
                        Codec.INT.fieldOf("deathCount").forGetter(PlayerData::deathCount),
                        Codec.INT.fieldOf("totalLives").forGetter(PlayerData::totalLives),
                        Codec.LONG.fieldOf("timeOfDeathUTC").forGetter(PlayerData::timeOfDeathUTC),
                        Codec.LONG.fieldOf("nextTimeOfRespawnUTC").forGetter(PlayerData::nextTimeOfRespawnUTC),
                        Codec.BOOL.fieldOf("isDead").forGetter(PlayerData::isDead),
                        Codec.BOOL.fieldOf("isRespawning").forGetter(PlayerData::isRespawning))
                        .apply(instance, PlayerData::new);
            });

    @Override
    public String toString() {
        // Respawn delay is the gap between the two timestamps in whole seconds, e.g. death at 1000
        // and respawn at 31000 gives 30; a player who never died has both at 0 and shows 0.
        return "PlayerOneLifeData{" +
                "respawnTime=" + (nextTimeOfRespawnUTC - timeOfDeathUTC) / 1000 +
                ", deathCount=" + deathCount +
                ", totalLives=" + totalLives +
                ", isDead=" + isDead +
                ", isRespawning=" + isRespawning +
                '}';
    }
}
