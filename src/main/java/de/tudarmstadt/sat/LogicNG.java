/*
 * Answers satisfiability and equivalence questions about feature constraints, optionally under a
 * feature model, using LogicNG's MiniSat solver. Each check converts the constraints to formulas,
 * conjoins the model's formula from fm.toSAT() where needed, and asks a fresh solver whether the
 * result is satisfiable. It can also turn a formula into SAT4J clause vectors, mapping each
 * variable name to the model's integer id.
 */
package de.tudarmstadt.sat;

import de.imotep.parser.fc.FeatureConstraint;
import de.tudarmstadt.fm.FM;

import java.util.ArrayList;
import java.util.List;

import org.logicng.datastructures.Tristate;
import org.logicng.formulas.FType;
import org.logicng.formulas.Formula;
import org.logicng.formulas.FormulaFactory;
import org.logicng.formulas.Literal;
import org.logicng.io.parsers.ParserException;
import org.logicng.solvers.MiniSat;
import org.logicng.solvers.SATSolver;
import org.logicng.transformations.cnf.CNFConfig;
import org.sat4j.core.VecInt;
import org.sat4j.specs.IVecInt;

public class LogicNG {

    private final FM fm;
    private FormulaFactory factory;

    public LogicNG(FM fm) {
        this.fm = fm;
        factory = new FormulaFactory("", new LogicNGtoString());

        CNFConfig.Builder builder = new CNFConfig.Builder();
        builder.algorithm(CNFConfig.Algorithm.FACTORIZATION);
        CNFConfig config = new CNFConfig(builder);
        factory.putConfiguration(config);
    }

    public static Formula from(FeatureConstraint fc) {
        return fc.accept(new FCtoLogicNG());
    }

    public boolean isSatisfiable(FeatureConstraint fc) {
        Formula f = from(fc);
        Formula fm = this.fm.toSAT();

        Formula formula = factory.and(f, fm);
        // A new solver per call keeps clauses from earlier checks out of this one.
        SATSolver miniSat = MiniSat.miniSat(factory);
        miniSat.add(formula);

        return miniSat.sat() == Tristate.TRUE;
    }

    public boolean disjointFM(FeatureConstraint fc1, FeatureConstraint fc2) {
        Formula f1 = from(fc1);
        Formula f2 = from(fc2);
        Formula fm = this.fm.toSAT();

        Formula formula = factory.and(f1, f2, fm);
        SATSolver miniSat = MiniSat.miniSat(factory);
        miniSat.add(formula);

        // True means no product allowed by the model satisfies both constraints at once.
        return miniSat.sat() != Tristate.TRUE;
    }

    /**
     * checks if for every valid product, if fc1 eq fc2
     */
    public boolean eqFM(FeatureConstraint fc1, FeatureConstraint fc2) {
        Formula f1 = from(fc1);
        Formula f2 = from(fc2);
        Formula fm = this.fm.toSAT();

        // Both sides are restricted to valid products before comparing, so constraints that differ
        // only on products the model excludes count as equal.
        return eq(factory.and(f1, fm), factory.and(f2, fm));
    }

    public boolean eq(FeatureConstraint fc1, FeatureConstraint fc2) {
        Formula f1 = from(fc1);
        Formula f2 = from(fc2);

        return eq(f1, f2);
    }

    public boolean eq(Formula f1, Formula f2) {
        // Builds the exclusive or of both formulas, which is unsatisfiable exactly when they agree
        // on every assignment. For example, a and (a & a) give an unsatisfiable formula, so eq
        // returns true.
        Formula formula = factory.or(factory.and(f1, f2.negate()), factory.and(f1.negate(), f2));

        SATSolver miniSat = MiniSat.miniSat(factory);
        miniSat.add(formula);

        return miniSat.sat() != Tristate.TRUE;
    }

    public List<IVecInt> from(Formula formula) {
        List<IVecInt> clauses = new ArrayList<>();

        // The CNF must consist only of literals or OR clauses, else toVec throws. A CNF of one
        // clause is that clause itself, not a conjunction.
        formula = formula.cnf();
        if (formula.type() != FType.AND) {
            clauses.add(toVec(formula));
        } else {
            // Each operand of the top-level AND is one clause and becomes one vector.
            for (Formula op : formula) {
                clauses.add(toVec(op));
            }
        }

        return clauses;
    }

    private IVecInt toVec(Formula or) {
        if (or.type() == FType.LITERAL) {
            Literal literal = (Literal) or;
            int id = fm.getId(literal.name());
            // A positive literal maps to the variable's id and a negative one to its negation, so
            // ~b with id 4 becomes -4.
            return new VecInt(new int[] { literal.phase() ? id : -id });
        } else if (or.type() != FType.OR) {
            // Any other type, such as a constant, cannot be encoded as a clause.
            throw new Error();
        }

        VecInt vec = new VecInt(or.numberOfOperands());
        for (Formula lit : or) {
            // Every operand of a CNF clause is a literal, so this cast holds for output of cnf().
            Literal literal = (Literal) lit;
            int id = fm.getId(literal.name());
            vec.push(literal.phase() ? id : -id);
        }

        return vec;
    }

    public Formula parse(String string) throws ParserException {
        return factory.parse(string);
    }

    public FormulaFactory getFactory() {
        return factory;
    }

    public FM getFM() {
        return fm;
    }
}
