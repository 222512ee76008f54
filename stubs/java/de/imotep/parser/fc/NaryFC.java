package de.imotep.parser.fc;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the iMoTEP parser stand-in: the operands shared by conjunction and disjunction.
 */
abstract class NaryFC implements FeatureConstraint {

    private final List<FeatureConstraint> elements;
    private final String operator;

    NaryFC(List<FeatureConstraint> elements, String operator) {
        this.elements = elements;
        this.operator = operator;
    }

    public void add(FeatureConstraint element) {
        elements.add(element);
    }

    public List<FeatureConstraint> getElements() {
        return elements;
    }

    @Override
    public String toString() {
        return elements.stream().map(Object::toString).collect(Collectors.joining(" " + operator + " ", "(", ")"));
    }
}
