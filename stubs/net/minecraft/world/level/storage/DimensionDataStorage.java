// Stand-in for Minecraft's DimensionDataStorage: the world's saved data, one JSON file for each id,
// at <data folder>/<namespace>/<path>.json, read and written through the type's codec.
package net.minecraft.world.level.storage;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final Path dataFolder;
    private final Map<Identifier, SavedData> loaded = new LinkedHashMap<>();
    private final Map<Identifier, SavedDataType<?>> types = new HashMap<>();

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    // One instance for each id: read from its file if there is one, else new
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        types.putIfAbsent(type.id(), type);
        return (T) loaded.computeIfAbsent(type.id(), id -> {
            Path file = file(id);
            try {
                return Files.exists(file) ? type.codec().decode(JsonParser.parseString(Files.readString(file))) : type.constructor().get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    // Writes each changed data and marks it saved
    public void saveAndJoin() {
        loaded.forEach((id, data) -> {
            if (data.isDirty()) {
                write(types.get(id), data);
                data.setDirty(false);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends SavedData> void write(SavedDataType<T> type, SavedData data) {
        Path file = file(type.id());
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(type.codec().encode((T) data)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Path file(Identifier id) {
        return dataFolder.resolve(id.namespace()).resolve(id.path() + ".json");
    }
}
