/*
 * Multiplies its arguments into the environment's buffer variable, and carries static helpers over
 * the syntax types plus a demo that builds two Terms and prints a like-term test and their sum.
 */
package com.ixsarex.language.stdlib.math.arith;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;
import com.ixsarex.language.FunctionGroup;
import com.ixsarex.language.syntax.Term;
import com.ixsarex.language.syntax.TreeSegment;

import java.util.ArrayList;
import java.util.List;

public class MulCommand implements Function, ArithmeticCommand {
    @Override
    public void run(Environment env, String[] args) {
        try {
            // The first argument seeds the product and notFirst skips it in the loop, so "2", "3",
            // "4" give 24.0; no arguments also end in NaN, since args[0] throws inside the try.
            double result = Double.parseDouble(args[0]);
            boolean notFirst = false;
            for (String s : args) {
                if (notFirst) {
                    double current = Double.parseDouble(s);
                    result *= current;
                }
                notFirst = true;
            }
            env.setBufferVariable(result);
        } catch(Exception e) {
            // A value that is not a number prints the error and leaves NaN, not an earlier result.
            e.printStackTrace();
            env.setBufferVariable(Double.NaN);
        }
    }

    public static Term createS(List<TreeSegment> terms) {
        return new Term(terms);
    }

    public static void main(String[] args) {
        FunctionGroup langRuntime = new FunctionGroup(System.out);

        List<TreeSegment> terms = new ArrayList<>();
        terms.add(new TreeSegment("3", langRuntime.getEnvironment()));
        terms.add(new TreeSegment("14", langRuntime.getEnvironment()));
        terms.add(new TreeSegment("$x", langRuntime.getEnvironment()));
        terms.add(new TreeSegment("$y", langRuntime.getEnvironment()));

        // Both terms share the same non-numeric factors and differ only in numeric ones, so the
        // demo takes the like-term path of add.
        Term first = createS(terms);

        List<TreeSegment> nterms = new ArrayList<>();
        nterms.add(new TreeSegment("3", langRuntime.getEnvironment()));
        nterms.add(new TreeSegment("28", langRuntime.getEnvironment()));
        nterms.add(new TreeSegment("$x", langRuntime.getEnvironment()));
        nterms.add(new TreeSegment("$y", langRuntime.getEnvironment()));

        Term second = createS(nterms);

        System.out.println(first.isLikeTermWith(second));
        System.out.println(first.add(second).getS());
    }



    /**
     * Each pair overwrites rather than accumulates: sum ends as the last numeric pair's total and
     * variable as the last j value of a pair not both numeric; if either segment has no arguments
     * the text is "((* 0.0 ))".
     */
    public static TreeSegment addTerms(TreeSegment a, TreeSegment b) {
        double sum = 0;
        String variable = "";
        for (TreeSegment i : a.getArgs()) {
            for (TreeSegment j : b.getArgs()) {
                if (isNumber(i) && isNumber(j)) {
                    sum = Double.parseDouble(i.getValue()) + Double.parseDouble(j.getValue());
                } else {
                    variable = j.getValue();
                }
            }
        }
        return new TreeSegment("((* " + sum + " " + variable + "))", a.getDefaultTrace());
    }

    /**
     * Any parse failure, including a null value, counts as not a number.
     */
    public static boolean isNumber(TreeSegment treeSegment) {
        try {
            Double.parseDouble(treeSegment.getValue());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
