package de.imotep.parser.fc;

/**
 * Stand-in for the iMoTEP parser's empty constraint, which restricts nothing; prints as the empty
 * text.
 */
public class EmptyFC implements FeatureConstraint {

    @Override
    public <T> T accept(FCVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "";
    }
}
