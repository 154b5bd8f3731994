/*
 * Keeps the UUID-to-PlayerData map that lives in the persisted PlayerDataSerializeFormat. It
 * creates an entry when a player joins and replaces entries when the other handlers update them.
 * Each change marks that save data dirty so the game writes it out.
 */
package lbb.soulspawn.mod;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.saveddata.SavedData;

public class PlayerLifeDataManager extends SavedData implements ServerPlayerEvents.Join {
    private PlayerDataSerializeFormat saveData;
    private SoulSpawnConfiguration config;

    public PlayerLifeDataManager(PlayerDataSerializeFormat saveData, SoulSpawnConfiguration config) {
        this.saveData = saveData;
        this.config = config;
    }

    public void updatePlayerData(UUID uuid, PlayerData data) {
        saveData.getData().put(uuid, data);
        saveData.setDirty();
    }

    @Override
    public void onJoin(ServerPlayer player) {
        // computeIfAbsent keeps any existing record, so rejoining never rerolls lives or resets
        // the death count.
        saveData.getData().computeIfAbsent(player.getUUID(), (uuid) -> createNewOnelifeData(player.getRandom()));
        saveData.setDirty();
    }

    public PlayerData createNewOnelifeData(RandomSource randomSource) {
        // The upper bound of nextInt is exclusive, hence the + 1: with the defaults 5 and 10,
        // lives fall between 5 and 10 inclusive.
        return new PlayerData(0, randomSource.nextInt(config.getMinimumAmountOfLives(), config.getMaximumAmountOfLives() + 1), 0, 0, false, false);
    }

    public PlayerData getDataForPlayer(UUID uuid) {
        return saveData.getData().get(uuid);
    }

}
