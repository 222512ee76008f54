package de.imotep.parser.fc;

/**
 * Stand-in for the iMoTEP parser's implication; prints as {@code (a -> b)}.
 */
public class ImplyFC implements FeatureConstraint {

    private final FeatureConstraint left;
    private final FeatureConstraint right;

    public ImplyFC(FeatureConstraint left, FeatureConstraint right) {
        this.left = left;
        this.right = right;
    }

    public FeatureConstraint getLeft() {
        return left;
    }

    public FeatureConstraint getRight() {
        return right;
    }

    @Override
    public <T> T accept(FCVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        return "(" + left + " -> " + right + ")";
    }
}
