package de.imotep.parser.fc;

import java.util.List;

/**
 * Stand-in for the iMoTEP parser's disjunction; prints as {@code (a || b)}.
 */
public class OrFC extends NaryFC {

    public OrFC(List<FeatureConstraint> elements) {
        super(elements, "||");
    }

    @Override
    public <T> T accept(FCVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
