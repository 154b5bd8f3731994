// Stand-in for Minecraft's ServerPlayer: a connected player, whose overlay texts the console shows.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.LevelData;

/**
 * Has no network connection: overlay texts are printed on the console, whereas Minecraft sends
 * them to the player's client.
 */
public class ServerPlayer extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    private GameType gameMode = GameType.SURVIVAL;
    private RespawnConfig respawnConfig;

    public ServerPlayer(ServerLevel level, String name) {
        super(EntityTypes.PLAYER, level, name);
    }

    public GameType getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    // Null until the player sets a respawn point of their own
    public RespawnConfig getRespawnConfig() {
        return respawnConfig;
    }

    public void setRespawnConfig(RespawnConfig respawnConfig) {
        this.respawnConfig = respawnConfig;
    }

    public void sendOverlayMessage(Component message) {
        System.out.println(getName().getString() + " overlay: " + message);
    }

    public record RespawnConfig(LevelData.RespawnData respawnData) {
    }
}
