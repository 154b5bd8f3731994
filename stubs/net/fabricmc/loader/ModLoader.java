// Stand-in for Fabric Loader on a dedicated server: reads each fabric.mod.json on the class path,
// loads the mod's server-side translations and calls its main entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import net.fabricmc.api.ModInitializer;
import net.minecraft.locale.Language;

public final class ModLoader {

    public static void initializeMods() throws Exception {
        ClassLoader classLoader = ModLoader.class.getClassLoader();
        for (URL modJson : Collections.list(classLoader.getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(modJson.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            try (InputStream lang = classLoader.getResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")) {
                if (lang != null) {
                    Language.load(lang);
                }
            }
            // Only main entrypoints run, and a mod without an entrypoints object fails here,
            // whereas Fabric Loader also runs server entrypoints and accepts such mods.
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) classLoader.loadClass(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }
}
