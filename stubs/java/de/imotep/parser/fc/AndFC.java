package de.imotep.parser.fc;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the iMoTEP parser's conjunction; prints as {@code (a && b)}.
 */
public class AndFC implements FeatureConstraint {

    private final List<FeatureConstraint> elements;

    public AndFC() {
        this(new ArrayList<>());
    }

    public AndFC(List<FeatureConstraint> elements) {
        this.elements = elements;
    }

    public void add(FeatureConstraint element) {
        elements.add(element);
    }

    public List<FeatureConstraint> getElements() {
        return elements;
    }

    @Override
    public <T> T accept(FCVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return elements.stream().map(Object::toString).collect(Collectors.joining(" && ", "(", ")"));
    }
}
