// Stand-in for Minecraft 1.19.2's MutableText (intermediary class_5250): a string, a style and appended texts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content) { this.content = content; }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /**
     * Unlike the game, any formatting here, even bold, replaces the whole style as its colour.
     */
    public class_5250 method_27692(class_124 formatting) {
        style = style.method_27706(formatting);
        return this;
    }

    public List<class_2561> method_10855() { return siblings; }

    public class_2583 method_10866() { return style; }

    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    public String getString() {
        StringBuilder text = new StringBuilder(content);
        siblings.forEach(s -> text.append(s.getString()));
        return text.toString();
    }
}
