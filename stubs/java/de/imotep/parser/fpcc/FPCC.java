package de.imotep.parser.fpcc;

/**
 * Stand-in for the iMoTEP parser's guard type: only the always-true guard is used.
 */
public class FPCC {

    public static final FPCC TRUE = new FPCC();

    @Override
    public String toString() {
        return "true";
    }
}
