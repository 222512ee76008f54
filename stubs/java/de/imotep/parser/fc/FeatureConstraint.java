package de.imotep.parser.fc;

/**
 * Stand-in for the iMoTEP parser's feature constraint (not served by any registry): a formula over
 * feature names, printed in the text syntax that ConstraintParser reads.
 */
public interface FeatureConstraint {

    <T> T accept(FCVisitor<T> visitor);
}
