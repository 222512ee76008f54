package de.imotep.parser.fc;

/**
 * Stand-in for the iMoTEP parser's visitor over feature constraints, one visit per kind.
 */
public interface FCVisitor<T> {

    T visit(ImplyFC imply);

    T visit(OrFC or);

    T visit(AndFC and);

    T visit(AtomarFC atom);

    T visit(EmptyFC empty);

    T visit(NegatedFC neg);
}
