package com.zaldanix.model;

import com.s.ds.Clearable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Data objects by tag, in the order they were first added; a later object of a tag replaces the earlier one. */
public class TerminalRegistry implements Clearable {

    private final Map<Integer, Terminal2> objects = new LinkedHashMap<>();

    public TerminalRegistry() {
    }

    public void add(Terminal2 object) {
        objects.put(object.getTag(), object);
    }

    /** The object of the tag, or null. */
    public Terminal2 get(int tag) {
        return objects.get(tag);
    }

    public boolean has(int tag) {
        return objects.containsKey(tag);
    }

    public boolean contains(int tag) {
        return has(tag);
    }

    public void put(int tag, byte[] value) {
        add(TagFactory.create(tag, value));
    }

    /** The tag with its default value (TagFactory.create(tag)). */
    public void put(int tag) {
        add(TagFactory.create(tag));
    }

    public Iterable<Integer> tags() {
        return new ArrayList<>(objects.keySet());
    }

    /** Holds the other's objects instead of its own. */
    public void replaceAll(TerminalRegistry other) {
        objects.clear();
        objects.putAll(other.objects);
    }

    @Override
    public void clear() {
        objects.clear();
    }

    /** A new registry holding the same objects. */
    public TerminalRegistry copy() {
        TerminalRegistry copy = new TerminalRegistry();
        copy.objects.putAll(objects);
        return copy;
    }
}
