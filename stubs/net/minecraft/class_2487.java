// Stand-in for Minecraft 1.19.2's NbtCompound (intermediary class_2487): named tags in a map.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new HashMap<>();

    public boolean method_10545(String key) { return entries.containsKey(key); }

    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); }

    public void method_10582(String key, String value) { entries.put(key, class_2519.method_23256(value)); }

    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.method_10714() : ""; }

    /**
     * Stores the number as a string tag here, unlike Minecraft's int tag, so method_10550 also
     * parses a string such as "5" that Minecraft would read as 0.
     */
    public void method_10569(String key, int value) { method_10582(key, Integer.toString(value)); }

    public int method_10550(String key) {
        try {
            return Integer.parseInt(method_10558(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

    /** The list under the key when its elements are of the given type (an empty list matches any type). */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).method_10711() == type)) return list;
        return new class_2499();
    }

    public class_2520 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    public byte method_10711() { return 10; }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }

    @Override
    public int hashCode() { return entries.hashCode(); }
}
