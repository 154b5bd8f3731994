/*
 * Registers the admin-only /soulspawn command tree that edits this mod's settings and player data
 * on a running server. The four setting subcommands write straight into the shared configuration
 * object, whose setters mark it dirty. Nothing is written to disk until commit_config or
 * reset_playerdata runs the data storage save. The configuration and data manager are not
 * constructor arguments. They are injected through the setters each time a server starts, so the
 * commands always act on the current world's objects.
 */
package lbb.soulspawn.mod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import lbb.soulspawn.mod.config.SoulSpawnConfiguration;
import lbb.soulspawn.mod.data.PlayerLifeDataManager;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.entity.Entity;

public class ConfigCommands implements CommandRegistrationCallback {

    private SoulSpawnConfiguration configuration;
    private PlayerLifeDataManager dataManager;

    @Override
    public void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext registryAccess, Commands.CommandSelection selection) {

        // The requires check applies to the root literal, so every subcommand under it needs the
        // admin permission.
        dispatcher.register(Commands.literal("soulspawn")
            .requires(commandSource -> commandSource.permissions().hasPermission(Permissions.COMMANDS_ADMIN))
            .then(Commands.literal("minimum_lives")
                .then(Commands.argument("amount", IntegerArgumentType.integer(0, Integer.MAX_VALUE))
                    .executes(this::setMinimumLivesInConfig)
                )
            ).then(Commands.literal("maximum_lives")
                .then(Commands.argument("amount", IntegerArgumentType.integer(0, Integer.MAX_VALUE))
                    .executes(this::setMaximumLivesInConfig)
                )
            ).then(Commands.literal("respawn_time")
                .then(Commands.argument("amount", IntegerArgumentType.integer(0, Integer.MAX_VALUE))
                    .executes(this::setDefaultRespawnTimeInConfig)
                )
            ).then(Commands.literal("respawn_escalation_multiplier")
                .then(Commands.argument("amount", FloatArgumentType.floatArg(0, Float.MAX_VALUE))
                    .executes(this::setRespawnEscalationMultiplier)
                )
            ).then(Commands.literal("commit_config")
                .executes(this::commitConfigAndSave)
            ).then(Commands.literal("reset_playerdata")
                .executes(this::resetPlayerData)
            )
        );

    }

    /**
     * Replaces the player data through the manager, then writes it to disk at once instead of
     * waiting for the next save.
     */
    private int resetPlayerData(CommandContext<CommandSourceStack> context) {
        context.getSource().sendSystemMessage(Component.literal("Resetting player data"));
        // The console has no entity, so fall back to the level's random source
        Entity entity = context.getSource().getEntity();
        // The random source is handed to the manager's reset, so each run can produce different
        // results.
        dataManager.reset(entity != null ? entity.getRandom() : context.getSource().getLevel().getRandom());
        // The data must be flagged dirty here because the storage save skips saved data that is
        // not dirty.
        dataManager.saveData().setDirty();
        // saveAndJoin waits for the write to finish before the command returns.
        context.getSource().getServer().getDataStorage().saveAndJoin();
        return 1;
    }

    /**
     * Writes every dirty saved-data entry, including any settings changed by the commands above.
     */
    private int commitConfigAndSave(CommandContext<CommandSourceStack> context) {
        context.getSource().getServer().getDataStorage().saveAndJoin();
        context.getSource().sendSystemMessage(Component.literal("Saving config"));
        return 1;
    }

    private int setRespawnEscalationMultiplier(CommandContext<CommandSourceStack> context) {
        // The "amount" argument here was parsed as a float, so it must be read back as
        // Float.class.
        configuration.setRespawnTimeEscalationMultiplier(context.getArgument("amount", Float.class));
        return 1;
    }

    private int setDefaultRespawnTimeInConfig(CommandContext<CommandSourceStack> context) {
        configuration.setDefaultRespawnTimeSeconds(context.getArgument("amount", Integer.class));
        return 1;
    }

    private int setMaximumLivesInConfig(CommandContext<CommandSourceStack> context) {
        configuration.setMaximumAmountOfLives(context.getArgument("amount", Integer.class));
        return 1;
    }

    private int setMinimumLivesInConfig(CommandContext<CommandSourceStack> context) {
        configuration.setMinimumAmountOfLives(context.getArgument("amount", Integer.class));
        return 1;
    }

    /**
     * Called on each server start, so a new world's configuration replaces the previous one.
     */
    public void setConfiguration(SoulSpawnConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setDataManager(PlayerLifeDataManager dataManager){
        this.dataManager = dataManager;
    }
}
