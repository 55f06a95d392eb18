// Stand-in for Minecraft 1.20.1's Text (class_2561): translation keys resolve through
// assets/<namespace>/lang/en_us.json on the class path, the namespace being the key's second word.
package net.minecraft;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public interface class_2561 {
    String getString();

    static class_5250 method_43471(String key) { return new class_5250(key); }

    @SuppressWarnings("unchecked")
    static String translate(String key) {
        String[] words = key.split("\\.");
        InputStream in = words.length < 2 ? null : class_2561.class.getResourceAsStream("/assets/" + words[1] + "/lang/en_us.json");
        if (in == null) return key;
        Map<String, String> lang = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        return lang.getOrDefault(key, key);
    }
}
