package de.imotep.parser.fc;

/**
 * Stand-in for the iMoTEP parser's negation; prints as {@code !a} or {@code !(a && b)}.
 */
public class NegatedFC implements FeatureConstraint {

    private final FeatureConstraint feature;

    public NegatedFC(String feature) {
        this(new AtomarFC(feature));
    }

    public NegatedFC(FeatureConstraint feature) {
        this.feature = feature;
    }

    public FeatureConstraint getFeature() {
        return feature;
    }

    @Override
    public <T> T accept(FCVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "!" + feature;
    }
}
