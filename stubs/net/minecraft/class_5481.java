// Stand-in for Minecraft 1.19.2's OrderedText (intermediary class_5481): its string is kept for drawn texts.
package net.minecraft;

public interface class_5481 {
    static class_5481 method_30747(String text, class_2583 style) {
        return new class_5481() {
            @Override
            public String toString() { return text; }
        };
    }
}
