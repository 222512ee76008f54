package de.ovgu.featureide.fm.core.analysis.cnf.formula;

import java.util.ArrayList;
import java.util.List;

import org.logicng.formulas.Formula;
import org.logicng.formulas.FormulaFactory;
import org.logicng.transformations.cnf.CNFConfig;
import org.w3c.dom.Element;

import de.ovgu.featureide.fm.core.analysis.cnf.CNF;
import de.ovgu.featureide.fm.core.base.IFeatureModel;
import de.ovgu.featureide.fm.core.base.IFeatureModel.Feature;
import de.ovgu.featureide.fm.core.io.xml.XmlFeatureModelFormat;

/**
 * Stand-in for FeatureIDE's feature model formula: the root is selected, a child implies its
 * parent, a mandatory child of an "and" parent is implied by it, an "or" parent implies at least one
 * child, an "alt" parent exactly one, and every rule holds.
 */
public class FeatureModelFormula {

    private final CNF cnf;

    public FeatureModelFormula(IFeatureModel fm) {
        FormulaFactory f = new FormulaFactory();
        f.putConfiguration(new CNFConfig(new CNFConfig.Builder().algorithm(CNFConfig.Algorithm.FACTORIZATION)));
        List<Formula> parts = new ArrayList<>();
        parts.add(f.variable(fm.getRoot().name));
        addTree(f, fm.getRoot(), parts);
        for (Element rule : fm.getRules()) {
            parts.add(toFormula(f, rule));
        }
        cnf = new CNF(fm.getFeatureOrderList(), f.and(parts).cnf());
    }

    private static void addTree(FormulaFactory f, Feature parent, List<Formula> parts) {
        Formula p = f.variable(parent.name);
        List<Formula> children = new ArrayList<>();
        for (Feature child : parent.children) {
            Formula c = f.variable(child.name);
            children.add(c);
            parts.add(f.implication(c, p));
            if (parent.group.equals("and") && child.mandatory) {
                parts.add(f.implication(p, c));
            }
            addTree(f, child, parts);
        }
        if (!children.isEmpty() && !parent.group.equals("and")) {
            parts.add(f.implication(p, f.or(children)));
        }
        if (parent.group.equals("alt")) {
            for (int i = 0; i < children.size(); i++) {
                for (int j = i + 1; j < children.size(); j++) {
                    parts.add(f.or(children.get(i).negate(), children.get(j).negate()));
                }
            }
        }
    }

    private static Formula toFormula(FormulaFactory f, Element e) {
        List<Formula> ops = new ArrayList<>();
        for (Element child : XmlFeatureModelFormat.children(e)) {
            ops.add(toFormula(f, child));
        }
        switch (e.getTagName()) {
            case "var":
                return f.variable(e.getTextContent().trim());
            case "not":
                return f.not(ops.get(0));
            case "conj":
                return f.and(ops);
            case "disj":
                return f.or(ops);
            case "imp":
                return f.implication(ops.get(0), ops.get(1));
            case "eq":
                return f.equivalence(ops.get(0), ops.get(1));
            default:
                throw new IllegalArgumentException("Unknown rule element <" + e.getTagName() + ">");
        }
    }

    public CNF getCNF() {
        return cnf;
    }
}
