/*
 * Keeps per-player data keyed by UUID as world saved data, stored through a codec that writes UUID
 * strings mapped to PlayerData entries.
 */
package lbb.soulspawn.mod;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lbb.soulspawn.SoulSpawn;

import net.minecraft.core.UUIDUtil;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

import org.jetbrains.annotations.NotNull;

public class PlayerDataSerializeFormat extends SavedData {
    /**
     * Decoding passes the read map to the copying constructor, and encoding reads the live map
     * from getData.
     */
    public static Codec<PlayerDataSerializeFormat> CODEC = Codec.unboundedMap(UUIDUtil.STRING_CODEC, PlayerData.CODEC)
        .xmap(PlayerDataSerializeFormat::new, PlayerDataSerializeFormat::getData);

    /**
     * The no-argument constructor supplies an empty instance when nothing has been saved yet.
     */
    public static SavedDataType<@NotNull PlayerDataSerializeFormat> SAVE_DATA_TYPE = new SavedDataType<>(
        SoulSpawn.id("player_save_data"),
        PlayerDataSerializeFormat::new,
        CODEC,
        null
    );

    Map<UUID, PlayerData> data;

    public PlayerDataSerializeFormat(Map<UUID, PlayerData> data) {
        // Copies the map into a HashMap, so later changes never touch the caller's map.
        this.data = new HashMap<>(data);
    }

    public PlayerDataSerializeFormat() {
        this.data = new HashMap<>();
    }

    public Map<UUID, PlayerData> getData() {
        // Returns the live map rather than a copy, so edits made through it change the stored
        // data.
        return data;
    }

    /**
     * Unlike the constructor, keeps the given map itself without copying it.
     */
    public void setData(HashMap<UUID, PlayerData> data) {
        this.data = data;
    }

}
