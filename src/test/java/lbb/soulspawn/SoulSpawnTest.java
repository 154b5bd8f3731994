/*
 * Drives the mod end to end through TestServer: each test starts a server on a temporary world and
 * types console lines, such as config commands, player joins, damage and waits. It then stops the
 * server and checks the console text and the JSON files the mod saved under data/soulspawn.
 * Expected overlay texts come from the mod's en_us lang file, so the tests check only whether each
 * text appears and in what order. Saved files are read after stop, which saves the world, or after
 * await has seen console text that follows the save.
 */
package lbb.soulspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SoulSpawnTest {

    /**
     * JUnit gives each test a fresh directory, so no saved config or player data carries from one
     * test to the next.
     */
    @TempDir
    Path world;

    // Jobs

    @Test
    void startLoadsTheModAndJoinsConfigDataHandlersSchedulerAndCommands() throws Exception {
        // The wait before stop gives the scheduler time to show the first welcome part.
        String out = new TestServer(world).send("soulspawn minimum_lives 3", "soulspawn maximum_lives 3", "join Steve", "wait 0.2").stop();

        assertTrue(out.contains("Steve overlay: " + text("first_spawn_message_part_one")), out);
        // Equal minimum and maximum give exactly that number
        assertEquals(3, playerData("Steve").get("totalLives").getAsInt());
    }

    @Test
    void firstJoinDrawsLivesInTheRangeAndWelcomesInOrder() throws Exception {
        // The wait of 6.3 has to outlast the delays of all four welcome parts; with a shorter wait
        // the later parts would be missing from the output and the loop below would fail.
        String out = new TestServer(world).send("soulspawn minimum_lives 4", "soulspawn maximum_lives 5", "join Steve", "wait 6.3").stop();

        int lives = playerData("Steve").get("totalLives").getAsInt();
        assertTrue(lives >= 4 && lives <= 5, "lives " + lives);
        // previous starts at -1, so part one only has to be present. Each later part must appear
        // after the one before it, and a missing part gives indexOf -1, which also fails.
        int previous = -1;
        for (String part : List.of("one", "two", "three", "four")) {
            int at = out.indexOf("Steve overlay: " + text("first_spawn_message_part_" + part));
            assertTrue(at > previous, out);
            previous = at;
        }
    }

    @Test
    void deathMakesABlindedSpectatorWithoutItemsAndCountsIt() throws Exception {
        // Damage 25 is more than the 20 health shown in the list, so the hurt kills Steve. The
        // list then shows his state while he waits to respawn.
        String out = new TestServer(world).send("join Steve", "give Steve dirt stone", "hurt Steve 25 Zombie", "list", "wait 2.2").stop();

        assertTrue(out.contains("Steve was killed by Zombie"), out);
        // The given dirt and stone are gone, and the player is a blinded spectator at the spawn
        // point.
        assertTrue(out.contains("Steve: health 20.0, spectator, at 0.0 64.0 0.0 in overworld, effects [blindness], inventory [], food 20"), out);
        int death = out.indexOf("Steve overlay: " + text("death_message"));
        assertTrue(death >= 0 && death < out.indexOf("Steve overlay: " + text("soul_fade_message")), out);
        JsonObject data = playerData("Steve");
        // One death with lives left gives a pending respawn, not a final death.
        assertEquals(1, data.get("deathCount").getAsInt());
        assertTrue(data.get("isRespawning").getAsBoolean());
        assertFalse(data.get("isDead").getAsBoolean());
    }

    @Test
    void deathThatSpendsTheLastLifeIsFinal() throws Exception {
        // With one life the first death spends the last one. The respawn texts must then never
        // appear, and the player stays a spectator.
        String out = new TestServer(world).send("soulspawn minimum_lives 1", "soulspawn maximum_lives 1", "soulspawn respawn_time 0",
                "join Steve", "hurt Steve 20", "wait 2.2", "list").stop();

        assertTrue(out.contains("Steve overlay: " + text("final_death_message_first")), out);
        assertTrue(out.contains("Steve overlay: " + text("final_death_message_second")), out);
        assertFalse(out.contains(text("death_message")), out);
        assertFalse(out.contains(text("respawn_message_first")), out);
        assertTrue(out.contains("Steve: health 20.0, spectator"), out);
        assertTrue(playerData("Steve").get("isDead").getAsBoolean());
    }

    @Test
    void respawnRestoresThePlayerAtTheirOwnRespawnPointOrTheLevels() throws Exception {
        // Alex gets a respawn point in the nether and Steve does not, so each branch of choosing
        // the respawn position is covered. The extra hurt on Steve must not keep him from ending
        // at full health.
        String out = new TestServer(world).send("soulspawn respawn_time 0", "join Steve", "join Alex", "spawnpoint Alex 10 70 -5 the_nether",
                "hurt Steve 20", "hurt Alex 20", "hurt Steve 5", "wait 4.5", "list").stop();

        assertTrue(out.contains("Steve overlay: " + text("respawn_message_second")), out);
        assertTrue(out.contains("Steve: health 20.0, survival, at 0.0 64.0 0.0 in overworld, effects [], inventory [], food 20"), out);
        assertTrue(out.contains("Alex: health 20.0, survival, at 10.0 70.0 -5.0 in the_nether, effects []"), out);
    }

    @Test
    void configCommandsChangeTheConfigAndCommitConfigWritesIt() throws Exception {
        TestServer server = new TestServer(world).send("soulspawn minimum_lives 2", "soulspawn maximum_lives 4", "soulspawn respawn_time 7",
                "soulspawn respawn_escalation_multiplier 1.5", "soulspawn commit_config");
        // The file is read before stop, so the check sees what commit_config wrote and not what
        // the stop saves.
        server.await("Saving config");
        JsonObject config = saved("configuration_save_data");
        server.stop();

        assertEquals(2, config.get("minimumAmountOfLives").getAsInt());
        assertEquals(4, config.get("maximumAmountOfLives").getAsInt());
        assertEquals(7, config.get("defaultRespawnTimeSeconds").getAsInt());
        assertEquals(1.5f, config.get("respawnTimeEscalationMultiplier").getAsFloat());
    }

    @Test
    void resetPlayerdataGivesEveryKnownPlayerFreshDataAndSavesIt() throws Exception {
        TestServer server = new TestServer(world).send("join Steve", "join Alex", "hurt Steve 20", "hurt Alex 20", "soulspawn reset_playerdata", "list");
        // Alex's list line is printed after the reset, so once it appears the reset's save has
        // already run.
        server.await("Alex: health");
        JsonObject players = saved("player_save_data");
        server.stop();

        // There is one entry per joined player, and each has been reset despite its death.
        assertEquals(2, players.size());
        for (JsonElement data : players.asMap().values()) {
            assertEquals(0, data.getAsJsonObject().get("deathCount").getAsInt());
            assertFalse(data.getAsJsonObject().get("isRespawning").getAsBoolean());
        }
    }

    @Test
    void aSecondStartReadsTheConfigAndPlayerDataBack() throws Exception {
        // The first server saves Steve's death and the config of three lives on stop. The second
        // server on the same folder must read both back.
        new TestServer(world).send("soulspawn minimum_lives 3", "soulspawn maximum_lives 3", "join Steve", "hurt Steve 20").stop();
        String out = new TestServer(world).send("join Steve", "join Alex", "wait 0.2").stop();

        // Steve is not new to the second server, so he gets no first-join welcome; Alex's three
        // lives come from the saved config.
        assertFalse(out.contains("Steve overlay"), out);
        assertEquals(1, playerData("Steve").get("deathCount").getAsInt());
        assertEquals(3, playerData("Alex").get("totalLives").getAsInt());
    }

    @Test
    void aWorldOpenedLaterInTheSameSessionIsHandledWithItsOwnData() throws Exception {
        // The server starts on the subfolder first and then opens world. The data read below comes
        // from world, so the later world was handled with its own files.
        new TestServer(world.resolve("first")).send("join Steve", "open " + world, "join Steve", "hurt Steve 20").stop();

        assertEquals(1, playerData("Steve").get("deathCount").getAsInt());
    }

    // Rules that the jobs rest on

    @Test
    void respawnTimeGrowsWithEachDeathByTheMultiplier() throws Exception {
        new TestServer(world).send("soulspawn respawn_time 10", "soulspawn respawn_escalation_multiplier 1", "join Steve",
                "hurt Steve 20", "hurt Steve 20").stop();

        // Only the difference between the two timestamps is checked, within 100 ms, so the
        // wall-clock time of the run doesn't matter.
        JsonObject data = playerData("Steve");
        // (1 + 1 * 2 deaths) * 10 seconds
        assertEquals(30000, data.get("nextTimeOfRespawnUTC").getAsLong() - data.get("timeOfDeathUTC").getAsLong(), 100);
    }

    @Test
    void aNonPlayerDies() throws Exception {
        // A zombie is not a player, so its death goes through as usual.
        assertTrue(new TestServer(world).send("hurt Zombie 30").stop().contains("Zombie died"));
    }

    @Test
    void soulspawnRefusesPlayersWhoAreNotAdminsAndArgumentsOutOfBounds() throws Exception {
        // The chat command comes from Steve, who is not an admin. The values -1 and -0.5 are below
        // the bounds, and 12 is within them.
        new TestServer(world).send("join Steve", "chat Steve /soulspawn respawn_time 9", "soulspawn respawn_time -1",
                "soulspawn respawn_escalation_multiplier -0.5", "soulspawn maximum_lives 12").stop();

        JsonObject config = saved("configuration_save_data");
        // The refused commands leave the values at 5 and 0.5, while maximum_lives takes 12.
        assertEquals(5, config.get("defaultRespawnTimeSeconds").getAsInt());
        assertEquals(0.5f, config.get("respawnTimeEscalationMultiplier").getAsFloat());
        assertEquals(12, config.get("maximumAmountOfLives").getAsInt());
    }

    @Test
    void schedulerRunsNothingBeforeItsDelayAndAddsChainedDelays() throws Exception {
        // The list runs 1.5 into the test. Part one must show before it and part two after it, and
        // part three must not show by the end at 2.3.
        String out = new TestServer(world).send("join Steve", "wait 1.5", "list", "wait 0.8").stop();

        int list = out.indexOf("Steve: health");
        int first = out.indexOf(text("first_spawn_message_part_one"));
        assertTrue(first >= 0 && first < list, out);
        assertTrue(out.indexOf(text("first_spawn_message_part_two")) > list, out);
        assertFalse(out.contains(text("first_spawn_message_part_three")), out);
    }

    /**
     * Reads world/data/soulspawn/<name>.json; if the mod never saved that file, the read throws.
     */
    private JsonObject saved(String name) throws IOException {
        return JsonParser.parseString(Files.readString(world.resolve("data/soulspawn/" + name + ".json"))).getAsJsonObject();
    }

    private JsonObject playerData(String name) throws IOException {
        // This is the offline-mode UUID of the name, which the test expects as the key of the
        // saved player map.
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return saved("player_save_data").getAsJsonObject(uuid.toString());
    }

    /**
     * The lang file is read again on each call. A missing key makes get return null, so
     * getAsString fails with a NullPointerException.
     */
    private static String text(String key) {
        InputStreamReader lang = new InputStreamReader(SoulSpawnTest.class.getResourceAsStream("/assets/soulspawn/lang/en_us.json"), StandardCharsets.UTF_8);
        return JsonParser.parseReader(lang).getAsJsonObject().get("soulspawn.text." + key).getAsString();
    }
}
