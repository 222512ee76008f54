package de.ovgu.featureide.fm.core.analysis.cnf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.logicng.formulas.FType;
import org.logicng.formulas.Formula;

/**
 * Stand-in for FeatureIDE's CNF (not served by any registry): clauses of signed variable numbers,
 * the variables numbered from 1 in the given order.
 */
public class CNF {

    /**
     * One clause: a positive number is a selected variable, a negative one a deselected variable.
     */
    public static class LiteralSet {
        private final int[] literals;

        public LiteralSet(int[] literals) {
            this.literals = literals;
        }

        public int[] getLiterals() {
            return literals;
        }
    }

    public static class Variables {
        private final List<String> names;
        private final Map<String, Integer> numbers = new HashMap<>();

        public Variables(List<String> names) {
            this.names = names;
            for (int i = 0; i < names.size(); i++) {
                numbers.put(names.get(i), i + 1);
            }
        }

        /**
         * @param literal a variable number, its sign ignored
         */
        public String getName(int literal) {
            return names.get(Math.abs(literal) - 1);
        }

        public int getVariable(String name) {
            return numbers.get(name);
        }
    }

    private final Variables variables;
    private final List<LiteralSet> clauses = new ArrayList<>();

    /**
     * @param names the variables in order
     * @param cnf   a formula in conjunctive normal form over these variables
     */
    public CNF(List<String> names, Formula cnf) {
        variables = new Variables(names);
        List<Formula> clauseFormulas = new ArrayList<>();
        if (cnf.type() == FType.AND) {
            cnf.forEach(clauseFormulas::add);
        } else if (cnf.type() != FType.TRUE) {
            clauseFormulas.add(cnf);
        }
        for (Formula clause : clauseFormulas) {
            clauses.add(new LiteralSet(clause.literals().stream()
                    .mapToInt(l -> l.phase() ? variables.getVariable(l.name()) : -variables.getVariable(l.name()))
                    .toArray()));
        }
    }

    public List<LiteralSet> getClauses() {
        return clauses;
    }

    public Variables getVariables() {
        return variables;
    }
}
