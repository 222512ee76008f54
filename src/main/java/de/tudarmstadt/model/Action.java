package de.tudarmstadt.model;

import java.util.Objects;

/**
 * A named action of a transition; two actions are equal when their names are.
 */
public class Action {

    private final String name;

    public Action(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // A null name equals only another null name. Subclasses are compared by name as well.
        return o instanceof Action && Objects.equals(name, ((Action) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
