// Stand-in for Minecraft 1.19.2's DefaultedList (intermediary class_2371): a fixed-size list with a default.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> elements;
    private final E defaultValue;

    private class_2371(List<E> elements, E defaultValue) {
        this.elements = elements;
        this.defaultValue = defaultValue;
    }

    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        return new class_2371<>(new ArrayList<>(Collections.nCopies(size, defaultValue)), defaultValue);
    }

    /** A growing list, as screen handlers keep their slots in. */
    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>(), null); }

    public E get(int index) { return elements.get(index); }
    public E set(int index, E value) { return elements.set(index, value); }
    public void add(int index, E value) { elements.add(index, value); }
    public int size() { return elements.size(); }

    /** Puts the default back into every position. */
    public void clear() {
        if (defaultValue == null) elements.clear();
        else Collections.fill(elements, defaultValue);
    }
}
