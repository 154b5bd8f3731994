/*
 * World-saved settings that shape lives and respawn delays: the range each new player's total
 * lives is drawn from, plus the base respawn wait and how fast it grows. CODEC reads and writes
 * the four values. SAVE_DATA_TYPE registers them under the configuration_save_data id, and the
 * no-argument constructor supplies defaults when nothing is saved.
 */
package lbb.soulspawn.mod;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lbb.soulspawn.SoulSpawn;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class SoulSpawnConfiguration extends SavedData {
    /**
     * The key names are the stored field names, and all four must be present for decoding to
     * succeed.
     */
    public static Codec<SoulSpawnConfiguration> CODEC = RecordCodecBuilder.create((instance) -> instance.group(
        Codec.INT.fieldOf("minimumAmountOfLives").forGetter(SoulSpawnConfiguration::getMinimumAmountOfLives),
        Codec.INT.fieldOf("maximumAmountOfLives").forGetter(SoulSpawnConfiguration::getMaximumAmountOfLives),
        Codec.INT.fieldOf("defaultRespawnTimeSeconds").forGetter(SoulSpawnConfiguration::getDefaultRespawnTimeSeconds),
        Codec.FLOAT.fieldOf("respawnTimeEscalationMultiplier").forGetter(SoulSpawnConfiguration::getRespawnTimeEscalationMultiplier))
        .apply(instance, SoulSpawnConfiguration::new));
    public static SavedDataType<SoulSpawnConfiguration> SAVE_DATA_TYPE = new SavedDataType<>(
        SoulSpawn.id("configuration_save_data"),
        SoulSpawnConfiguration::new,
        CODEC,
        null
    );
    /**
     * Inclusive lower bound of the random total lives. maximumAmountOfLives must not be below it,
     * or nextInt would throw.
     */
    private int minimumAmountOfLives;
    private int maximumAmountOfLives;
    /**
     * Base respawn wait in seconds; it is multiplied by 1000 to get milliseconds before escalation
     * is applied.
     */
    private int defaultRespawnTimeSeconds;

    /**
     * Added to 1 once per death: 0.5 makes the first wait 1.5 times the base, while 0 keeps every
     * wait equal to the base.
     */
    private float respawnTimeEscalationMultiplier;

    public SoulSpawnConfiguration(int minimumAmountOfLives, int maximumAmountOfLives, int defaultRespawnTimeSeconds, float respawnTimeEscalationMultiplier) {
        this.minimumAmountOfLives = minimumAmountOfLives;
        this.maximumAmountOfLives = maximumAmountOfLives;
        this.defaultRespawnTimeSeconds = defaultRespawnTimeSeconds;
        this.respawnTimeEscalationMultiplier = respawnTimeEscalationMultiplier;
    }

    /**
     * Defaults are 5 to 10 lives, a 5-second base wait and +0.5 per death, so the first wait is
     * 5000 * 1.5 = 7500 ms.
     */
    public SoulSpawnConfiguration() {
        this.minimumAmountOfLives = 5;
        this.maximumAmountOfLives = 10;
        this.defaultRespawnTimeSeconds = 5;
        this.respawnTimeEscalationMultiplier = 0.5f;
    }

    public int getMinimumAmountOfLives() {
        return minimumAmountOfLives;
    }

    public void setMinimumAmountOfLives(int minimumAmountOfLives) {
        this.minimumAmountOfLives = minimumAmountOfLives;
    }

    public int getMaximumAmountOfLives() {
        return maximumAmountOfLives;
    }

    public void setMaximumAmountOfLives(int maximumAmountOfLives) {
        this.maximumAmountOfLives = maximumAmountOfLives;
    }

    public int getDefaultRespawnTimeSeconds() {
        return defaultRespawnTimeSeconds;
    }

    public void setDefaultRespawnTimeSeconds(int defaultRespawnTimeSeconds) {
        this.defaultRespawnTimeSeconds = defaultRespawnTimeSeconds;
    }

    public float getRespawnTimeEscalationMultiplier() {
        return respawnTimeEscalationMultiplier;
    }

    public void setRespawnTimeEscalationMultiplier(float respawnTimeEscalationMultiplier) {
        this.respawnTimeEscalationMultiplier = respawnTimeEscalationMultiplier;
    }
}
