package com.ixsarex.language.stdlib.math;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;
import com.ixsarex.language.FunctionGroup;
import com.ixsarex.language.syntax.Term;
import com.ixsarex.language.syntax.TreeSegment;

public class Derive implements Function {

    public static void main(String[] args) {
        Derive derive = new Derive();
        derive.run(new Environment(new FunctionGroup(System.out)), new String[] {"(^ $x 18)"});
    }

    /**
     * Applies powerDerive eighteen times in a row and prints each result; a number derives to 0,
     * and any other operator than ^ or * leaves the expression unchanged.
     */
    @Override
    public void run(Environment env, String[] args) {
        String response = args[0];
        System.out.println("Initial: " + response);
        for (int i = 1; i < 19; i++) {
            TreeSegment treeSegment = new TreeSegment(response, env);
            if (treeSegment.getOperator().equals("^") || treeSegment.getOperator().equals("*")) {
                response = powerDerive(treeSegment);
            } else if (Term.isNumber(treeSegment)) {
                response = "0";
            }
            System.out.println("Derivative #" + i + ": " + response);
        }
    }

    /**
     * Subsegment 0 is the operator and 1 and 2 are the operands. A leaf, whose one subsegment is
     * itself, yields an empty string.
     */
    public String powerDerive(TreeSegment treeSegment) {
        if (treeSegment.getSubSegments().size() > 1) {
            String fn = treeSegment.getSubSegments().get(0).getValue();
            TreeSegment var = treeSegment.getSubSegments().get(1);
            TreeSegment exponent = treeSegment.getSubSegments().get(2);
            String derivative = "";
            if (fn.equals("^")) {
                // The exponent must parse as a long. At 1 the power is dropped, so (^ x 2) becomes
                // (* 2 x), and at 0 only the constant 1 is left, so (^ x 1) becomes 1.
                long iexp = Long.parseLong(exponent.getValue()) - 1;
                if (iexp > 1) {
                    derivative = "(* " + exponent + " (^ " + var + " " + iexp + "))";
                } else if (iexp == 0) {
                    derivative = "1";
                } else {
                    derivative = "(* " + exponent + " " + var + ")";
                }
            } else if (fn.equals("*")) {
                // The coefficient must parse as a long and is multiplied by the one from the inner
                // derivative, so (* 3 (^ x 4)) gives coefficient 12 on x^3.
                long coefficient = Long.parseLong(var.getValue());
                String s = powerDerive(exponent);
                // An empty inner result means the term was a leaf, and "1" that it was a first
                // power, so the derivative is just the coefficient.
                if (s.equals("") || s.equals("1")) {
                    return coefficient + "";
                }
                TreeSegment treeSegment1 = new TreeSegment(s, exponent.getDefaultTrace());
                coefficient *= Long.parseLong(treeSegment1.getSubSegments().get(1).getValue());
                if (treeSegment1.getSubSegments().get(2).getSubSegments().size() == 1) {
                    return "(* " + coefficient + " " + treeSegment1.getSubSegments().get(2) + ")";
                }
                return "(* " + coefficient + " (" + treeSegment1.getSubSegments().get(2) + "))";
            }
            return derivative;
        }
        return "";
    }

}
