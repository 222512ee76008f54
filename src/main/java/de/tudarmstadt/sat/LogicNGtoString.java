package de.tudarmstadt.sat;

import org.logicng.formulas.printer.DefaultStringRepresentation;

/**
 * Prints LogicNG formulas in the syntax of feature constraints, so that they can be parsed back.
 */
public class LogicNGtoString extends DefaultStringRepresentation {

    /**
     * Only the operators are overridden; everything else prints as in LogicNG's default.
     */
    @Override
    protected String negation() {
        return "!";
    }

    @Override
    protected String implication() {
        return " -> ";
    }

    @Override
    protected String and() {
        return " && ";
    }

    @Override
    protected String or() {
        return " || ";
    }
}
