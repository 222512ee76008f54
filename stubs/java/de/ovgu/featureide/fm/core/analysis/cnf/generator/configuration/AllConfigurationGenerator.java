package de.ovgu.featureide.fm.core.analysis.cnf.generator.configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.logicng.datastructures.Assignment;
import org.logicng.formulas.Formula;
import org.logicng.formulas.FormulaFactory;
import org.logicng.solvers.MiniSat;
import org.logicng.solvers.SATSolver;

import de.ovgu.featureide.fm.core.analysis.cnf.CNF;
import de.ovgu.featureide.fm.core.job.monitor.NullMonitor;

/**
 * Stand-in for FeatureIDE's generator of all configurations: every solution of the CNF over all its
 * variables, enumerated with LogicNG.
 */
public class AllConfigurationGenerator {

    private final CNF cnf;

    public AllConfigurationGenerator(CNF cnf) {
        this.cnf = cnf;
    }

    /**
     * This stub returns LogicNG assignments, whereas FeatureIDE's generator returns configurations
     * as literal sets.
     */
    public List<Assignment> analyze(NullMonitor monitor) {
        FormulaFactory f = new FormulaFactory();
        List<Formula> clauses = new ArrayList<>();
        for (CNF.LiteralSet clause : cnf.getClauses()) {
            clauses.add(f.or(Arrays.stream(clause.getLiterals())
                    .mapToObj(l -> f.literal(cnf.getVariables().getName(l), l > 0))
                    .collect(Collectors.toList())));
        }
        Formula formula = f.and(clauses);
        SATSolver solver = MiniSat.miniSat(f);
        solver.add(formula);
        return solver.enumerateAllModels(formula.variables());
    }
}
