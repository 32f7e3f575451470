/*
 * Turns a prefix-notation sum into infix text and writes it to the buffer. run walks the top-level
 * arguments and joins the text that process returns for each one with " + ". process writes powers
 * as base^exp and products as the coefficient followed directly by the factor, recursing only when
 * the factor contains ^. Numbers and single-value leaves come back as written.
 */
package com.ixsarex.language.stdlib.math;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;
import com.ixsarex.language.FunctionGroup;
import com.ixsarex.language.syntax.TreeSegment;

public class PrettyPrint implements Function {
    /**
     * Demo: formats a sum of a cube, a square, a linear term and a constant, then prints the
     * buffer.
     */
    public static void main(String[] args) {
        PrettyPrint prettyPrint = new PrettyPrint();
        FunctionGroup langRuntime = new FunctionGroup(System.out);
        prettyPrint.run(langRuntime.getEnvironment(), new String[] {"(+ (^ x 3) (* 9.0 (^ x 2.0)) (* 26.0 x) 24.0)"});
        System.out.println(langRuntime.getEnvironment().getBufferVariable());
    }

    @Override
    public void run(Environment env, String[] args) {
        String line = args[0];
        TreeSegment treeSegment = new TreeSegment(line, env);
        String healed = "";
        // The separator is added only after the first piece, so no leading " + " appears.
        for (TreeSegment sub : treeSegment.getArgs()) {
            if (!healed.equals("")) {
                healed = healed + " + ";

            }
            healed = healed + process(sub);
        }
        env.setBufferVariable(healed);
    }

    public String process(TreeSegment treeSegment) {
        // A number or a lone variable is returned unchanged; a parse failure marks any other
        // segment as an operator expression.
        try {
            Double.parseDouble(treeSegment.getValue());
            return treeSegment.getValue();
        } catch (Exception e) {
            TreeSegment command = treeSegment.getSubSegments().get(0);
            if (treeSegment.getSubSegments().size() == 1) {
                return treeSegment.getValue();
            } else if (command.getValue().equals("^")) {
                // (^ x 3) becomes x^3; the exponent is copied as text, so 2.0 stays 2.0.
                return treeSegment.getArgs().get(0).getValue() + "^" + treeSegment.getArgs().get(1).getValue();
            } else if (command.getValue().equals("*")) {
                String two = "";
                // Only a factor containing ^ is reformatted; (* 26.0 x) becomes 26.0x, with the
                // coefficient joined directly to the factor.
                if (treeSegment.getSubSegments().get(2).getValue().contains("^")) {
                    two = process(treeSegment.getSubSegments().get(2));
                } else {
                    two = treeSegment.getSubSegments().get(2).getValue();
                }
                return treeSegment.getSubSegments().get(1).getValue() + "" + two;
            }
        }
        // Any other operator, such as a nested +, gives an empty string, so run's output shows
        // only the separator there.
        return "";
    }


}
