// Stand-in for the dedicated server's start: loads the mods, starts the server on a world folder (the first
// argument) and reads console lines, each the host's part of a job, until "stop" or the end of input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.ModLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.storage.LevelData;

public final class Main {

    public static void main(String[] args) throws Exception {
        ModLoader.initializeMods();
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "run/world"));
        server.start();

        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
            try {
                server = runConsoleLine(server, line.trim());
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
    }

    // Runs a console line and gives the server that is open after it
    private static MinecraftServer runConsoleLine(MinecraftServer server, String line) throws InterruptedException {
        String[] words = line.split(" +");
        ServerLevel level = server.overworld();
        ServerPlayer player = words.length > 1 ? server.getPlayerList().getPlayerByName(words[1]) : null;

        switch (words[0]) {
            case "join" -> server.getPlayerList().placeNewPlayer(new ServerPlayer(level, words[1]));
            case "give" -> player.getInventory().getItems().addAll(List.of(words).subList(2, words.length));
            case "hurt" -> {
                // A name that no player has is a zombie, which may die of it
                LivingEntity target = player != null ? player : new LivingEntity(EntityTypes.ZOMBIE, level, words[1]);
                Entity attacker = words.length > 3 ? new Entity(EntityTypes.ZOMBIE, level, words[3]) : null;
                target.hurt(new DamageSource(attacker), Float.parseFloat(words[2]));
            }
            case "spawnpoint" -> player.setRespawnConfig(new ServerPlayer.RespawnConfig(new LevelData.RespawnData(new GlobalPos(
                    new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", words.length > 5 ? words[5] : "overworld")),
                    new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]))))));
            // Time passes only on wait in this stub; Minecraft's server ticks on its own, 20 times
            // a second.
            case "wait" -> {
                // 20 ticks a second in real time, as the mod's timers read the clock
                for (long ticks = Math.round(Double.parseDouble(words[1]) * 20); ticks > 0; ticks--) {
                    server.tickServer();
                    Thread.sleep(50);
                }
            }
            // Minecraft's list names the players online; this prints each one's state for the
            // tests.
            case "list" -> server.getPlayerList().getPlayers().forEach(each -> System.out.println(each.getName().getString()
                    + ": health " + each.getHealth() + ", " + each.getGameMode().name().toLowerCase()
                    + ", at " + each.getX() + " " + each.getY() + " " + each.getZ() + " in " + each.level().dimension().location().path()
                    + ", effects " + each.getActiveEffects().stream().map(effect -> effect.effect().name().toLowerCase()).toList()
                    + ", inventory " + each.getInventory().getItems() + ", food " + each.getFoodData().getFoodLevel()));
            // A player types a command in the chat, as a player who is no operator
            case "chat" -> server.runCommand(line.substring(line.indexOf('/') + 1), new CommandSourceStack(server, player, 0));
            // As single player does: leave this world and open another in the same game session
            case "open" -> {
                server.stop();
                server = new MinecraftServer(Path.of(words[1]));
                server.start();
            }
            default -> server.runCommand(line, new CommandSourceStack(server, null, 4));
        }
        return server;
    }
}
