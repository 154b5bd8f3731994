// Stand-in for Minecraft's Language on a dedicated server: the en_us texts that the mods' lang files give.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static void load(InputStream langJson) {
        JsonParser.parseReader(new InputStreamReader(langJson, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                .forEach(entry -> TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString()));
    }

    // A key without a text stands for itself
    public static String get(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
