/*
 * Gives event handlers one place to read, write and create player life records, which live in a
 * per-UUID map inside the saved data, using the mod configuration for the lives range.
 */
package lbb.soulspawn.mod.data;

import java.util.UUID;

import lbb.soulspawn.mod.config.SoulSpawnConfiguration;

import net.minecraft.util.RandomSource;

public record PlayerLifeDataManager(PlayerDataSerializeFormat saveData, SoulSpawnConfiguration config) {

    public void updatePlayerData(UUID uuid, PlayerData data) {
        // Marking the save data dirty after the write is what gets the change persisted.
        saveData.getData().put(uuid, data);

        saveData.setDirty();
    }

    /**
     * Map lookup, so a UUID with no entry yields null, which JoinHandler uses to spot first-time
     * players.
     */
    public PlayerData getDataForPlayer(UUID uuid) {
        return saveData.getData().get(uuid);
    }

    public PlayerData createNewOnelifeData(RandomSource randomSource) {
        return new PlayerData(0,
                randomSource.nextInt(config.getMinimumAmountOfLives(), config.getMaximumAmountOfLives() + 1),
                0,
                0,
                false,
                false);
    }

    public void reset(RandomSource randomSource) {
        // Only players already in the map are reset, each with a fresh death count and a newly
        // rolled number of lives.
        saveData.data.replaceAll((id, data) ->
                createNewOnelifeData(randomSource));
    }
}
