package de.imotep.parser;

import de.imotep.parser.fc.AndFC;
import de.imotep.parser.fc.AtomarFC;
import de.imotep.parser.fc.EmptyFC;
import de.imotep.parser.fc.FeatureConstraint;
import de.imotep.parser.fc.ImplyFC;
import de.imotep.parser.fc.NegatedFC;
import de.imotep.parser.fc.OrFC;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the iMoTEP constraint parser (not served by any registry). Reads feature names,
 * {@code !}, {@code &&}, {@code ||}, {@code ->} (right associative, lowest) and parentheses; the
 * empty text is an {@link EmptyFC}.
 */
public class ConstraintParser {

    private static final Pattern TOKEN = Pattern.compile("\\s*(->|&&|\\|\\||!|\\(|\\)|[A-Za-z_]\\w*)");

    private String text;
    private List<String> tokens;
    private int pos;

    public FeatureConstraint parseFeatureConstraint(String text) {
        this.text = text;
        tokens = new ArrayList<>();
        pos = 0;
        Matcher m = TOKEN.matcher(text);
        int end = 0;
        while (m.lookingAt()) {
            tokens.add(m.group(1));
            end = m.end();
            m.region(end, text.length());
        }
        if (!text.substring(end).isBlank()) {
            throw malformed();
        }
        if (tokens.isEmpty()) {
            return new EmptyFC();
        }
        FeatureConstraint fc = imply();
        if (pos != tokens.size()) {
            throw malformed();
        }
        return fc;
    }

    private FeatureConstraint imply() {
        FeatureConstraint left = or();
        return accept("->") ? new ImplyFC(left, imply()) : left;
    }

    private FeatureConstraint or() {
        return chain("||", this::and, OrFC::new);
    }

    private FeatureConstraint and() {
        return chain("&&", this::unary, AndFC::new);
    }

    /**
     * Operands joined by one operator; a single operand stands alone.
     */
    private FeatureConstraint chain(String operator, Supplier<FeatureConstraint> operand,
            Function<List<FeatureConstraint>, FeatureConstraint> combine) {
        FeatureConstraint first = operand.get();
        if (!operator.equals(peek())) {
            return first;
        }
        List<FeatureConstraint> elements = new ArrayList<>(List.of(first));
        while (accept(operator)) {
            elements.add(operand.get());
        }
        return combine.apply(elements);
    }

    private FeatureConstraint unary() {
        if (accept("!")) {
            return new NegatedFC(unary());
        }
        if (accept("(")) {
            FeatureConstraint fc = imply();
            if (!accept(")")) {
                throw malformed();
            }
            return fc;
        }
        String token = peek();
        if (token == null || !Character.isJavaIdentifierStart(token.charAt(0))) {
            throw malformed();
        }
        pos++;
        return new AtomarFC(token);
    }

    private String peek() {
        return pos < tokens.size() ? tokens.get(pos) : null;
    }

    private boolean accept(String token) {
        if (token.equals(peek())) {
            pos++;
            return true;
        }
        return false;
    }

    private IllegalArgumentException malformed() {
        return new IllegalArgumentException("Malformed feature constraint: " + text);
    }
}
