// Stand-in for Minecraft 1.19.2's Text (intermediary class_2561).
package net.minecraft;

public interface class_2561 {
    String getString();

    class_2583 method_10866();

    class_5250 method_27661();

    static class_5250 method_43470(String text) { return new class_5250(text); }

    static class_2561 method_30163(String text) { return method_43470(text); }
}
