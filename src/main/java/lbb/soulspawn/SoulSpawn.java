/*
 * Entry point that wires this mod's commands and server events to handler objects that are rebuilt
 * for each server start. At initialization it registers one command callback and four event
 * listeners, whose lambdas read the handler fields when each event fires. On server starting it
 * loads or creates the saved configuration and player data from the server's data storage. It then
 * builds one scheduler and one life data manager, which all three handlers share, and gives the
 * same configuration and manager to the command object.
 */
package lbb.soulspawn;

import lbb.soulspawn.mod.command.ConfigCommands;
import lbb.soulspawn.mod.config.SoulSpawnConfiguration;
import lbb.soulspawn.mod.data.PlayerDataSerializeFormat;
import lbb.soulspawn.mod.data.PlayerLifeDataManager;
import lbb.soulspawn.mod.eventhandler.JoinHandler;
import lbb.soulspawn.mod.eventhandler.PlayerDeathHandler;
import lbb.soulspawn.mod.eventhandler.PlayerRespawnHandler;
import lbb.soulspawn.mod.scheduler.EventScheduler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoulSpawn implements ModInitializer {
    public static final String MOD_ID = "soulspawn";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * These are reassigned on every server start, so the listeners below always call the newest
     * set.
     */
    private EventScheduler scheduler;
    private PlayerDeathHandler playerDeathHandler;
    private PlayerRespawnHandler playerRespawnHandler;
    private JoinHandler joinHandler;

    @Override
    public void onInitialize() {

        // One instance is kept so the setters called on server start reach the same object the
        // dispatcher uses.
        ConfigCommands configCommands = new ConfigCommands();
        CommandRegistrationCallback.EVENT.register(configCommands);

        // The events outlast a world, so they are registered once and reach the handlers of the world that started last
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> playerDeathHandler.allowDeath(entity, damageSource, damageAmount));
        ServerPlayerEvents.JOIN.register(player -> joinHandler.onJoin(player));
        ServerTickEvents.START_LEVEL_TICK.register(serverLevel -> playerRespawnHandler.onStartTick(serverLevel));
        ServerTickEvents.START_SERVER_TICK.register(server -> scheduler.onStartTick(server));

        ServerLifecycleEvents.SERVER_STARTING.register(minecraftServer -> {

            // computeIfAbsent returns the stored entry for this type, or builds one with the
            // type's no-argument constructor when none is stored.
            SoulSpawnConfiguration config = minecraftServer.getDataStorage().computeIfAbsent(SoulSpawnConfiguration.SAVE_DATA_TYPE);
            PlayerDataSerializeFormat saveData = minecraftServer.getDataStorage().computeIfAbsent(PlayerDataSerializeFormat.SAVE_DATA_TYPE);

            scheduler = new EventScheduler();

            // The configuration is passed in by reference, so command edits to it are seen here
            // without rebuilding.
            PlayerLifeDataManager playerLifeDataManager = new PlayerLifeDataManager(saveData, config);

            playerDeathHandler = new PlayerDeathHandler(playerLifeDataManager, config, scheduler);
            playerRespawnHandler = new PlayerRespawnHandler(playerLifeDataManager, scheduler);
            joinHandler = new JoinHandler(scheduler, playerLifeDataManager);

            configCommands.setConfiguration(config);
            configCommands.setDataManager(playerLifeDataManager);

        });

    }

    /**
     * For example, id("configuration_save_data") gives the identifier
     * soulspawn:configuration_save_data.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
