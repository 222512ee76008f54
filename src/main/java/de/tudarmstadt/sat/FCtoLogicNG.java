/*
 * Translates feature constraints into LogicNG formulas by visiting the constraint tree. Each visit
 * converts its children recursively and combines them with the matching operator of a single
 * formula factory. Feature names become variables, and an empty constraint becomes the constant
 * true. The static from method goes the other way, through the formula's text.
 */
package de.tudarmstadt.sat;

import de.imotep.parser.ConstraintParser;
import de.imotep.parser.fc.AndFC;
import de.imotep.parser.fc.AtomarFC;
import de.imotep.parser.fc.EmptyFC;
import de.imotep.parser.fc.FCVisitor;
import de.imotep.parser.fc.FeatureConstraint;
import de.imotep.parser.fc.ImplyFC;
import de.imotep.parser.fc.NegatedFC;
import de.imotep.parser.fc.OrFC;

import java.util.stream.Collectors;

import org.logicng.formulas.Formula;
import org.logicng.formulas.FormulaFactory;
import org.logicng.transformations.cnf.CNFConfig;

public class FCtoLogicNG implements FCVisitor<Formula> {

    private FormulaFactory f;

    public FCtoLogicNG() {
        // Formulas from this factory are printed through LogicNGtoString.
        f = new FormulaFactory("", new LogicNGtoString());

        CNFConfig.Builder builder = new CNFConfig.Builder();
        // Factorization is set as the algorithm used when cnf() is called on formulas from this
        // factory.
        builder.algorithm(CNFConfig.Algorithm.FACTORIZATION);
        CNFConfig config = new CNFConfig(builder);
        f.putConfiguration(config);
    }

    public static FeatureConstraint from(Formula formula) {
        // converts by printing the formula and parsing the text again
        String str = formula.toString();

        return new ConstraintParser().parseFeatureConstraint(str);
    }

    @Override
    public Formula visit(ImplyFC imply) {
        return f.implication(imply.getLeft().accept(this), imply.getRight().accept(this));
    }

    @Override
    public Formula visit(OrFC or) {
        // An OR or AND with several elements becomes one n-ary formula, so (a | b | c) maps to
        // f.or(a, b, c).
        return f.or(or.getElements().stream().map(e -> e.accept(this)).collect(Collectors.toList()));
    }

    @Override
    public Formula visit(AndFC and) {
        return f.and(and.getElements().stream().map(e -> e.accept(this)).collect(Collectors.toList()));
    }

    @Override
    public Formula visit(AtomarFC atom) {
        return f.variable(atom.getFeature());
    }

    @Override
    public Formula visit(EmptyFC empty) {
        return f.constant(true);
    }

    @Override
    public Formula visit(NegatedFC neg) {
        return f.not(neg.getFeature().accept(this));
    }
}
