package de.imotep.parser.fc;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the iMoTEP parser's conjunction; prints as {@code (a && b)}.
 */
public class AndFC extends NaryFC {

    public AndFC() {
        this(new ArrayList<>());
    }

    public AndFC(List<FeatureConstraint> elements) {
        super(elements, "&&");
    }

    @Override
    public <T> T accept(FCVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
