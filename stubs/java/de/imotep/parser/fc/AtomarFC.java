package de.imotep.parser.fc;

/**
 * Stand-in for the iMoTEP parser's single feature; prints as the feature's name.
 */
public class AtomarFC implements FeatureConstraint {

    private final String feature;

    public AtomarFC(String feature) {
        this.feature = feature;
    }

    public String getFeature() {
        return feature;
    }

    @Override
    public <T> T accept(FCVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return feature;
    }
}
