/*
 * Expands a product of sums in prefix form, such as (* (+ 16 x) (+ 8 x)), into a single sum and
 * writes it to the buffer. run folds multiplyPolynomials over the factors from left to right, and
 * each step pairs every term of the running sum with every term of the next factor. It then sums
 * bare numbers into a constant and merges product terms that share the part at subsegment 2
 * through Term.add. Finally it orders the terms by coefficient and emits them with the constant
 * last.
 */
package com.ixsarex.language.stdlib.math;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;
import com.ixsarex.language.FunctionGroup;
import com.ixsarex.language.stdlib.math.arith.MulCommand;
import com.ixsarex.language.syntax.Term;
import com.ixsarex.language.syntax.TreeSegment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MultiplyPolynomialsFunction implements Function {

    @Override
    public void run(Environment env, String[] args) {
        String toFoil = args[0];
        TreeSegment treeSegment = new TreeSegment(toFoil, env);
        List<TreeSegment> treeSegmentList = treeSegment.getSubSegments();
        // Subsegment 0 is the operator, so the factors start at index 1; with one factor, no
        // multiplication happens.
        TreeSegment establishedNomial = treeSegmentList.get(1);
        for (int i = 2; i < treeSegmentList.size(); i++) {
            establishedNomial = multiplyPolynomials(establishedNomial, treeSegmentList.get(i));
        }
        String fix = "+";

        List<Term> generatedTerms = new ArrayList<>();
        double endcap = 0;
        // Segments with several subsegments are products and become Terms; leaves must parse as
        // numbers and are summed into endcap.
        for (TreeSegment t : establishedNomial.getArgs()) {
            if (t.getSubSegments().size() > 1) {
                Term newTerm = MulCommand.createS(t.getArgs());
                generatedTerms.add(newTerm);
                continue;
            }
            endcap += Double.parseDouble(t.getValue());
        }
        // The TreeSet keeps each distinct part at subsegment 2 once, which becomes the key for
        // grouping like terms.
        Set<String> noncoefficients = new TreeSet<>();
        for (Term t : generatedTerms) {
            TreeSegment treeSegment1 = new TreeSegment(t.getS(), env);
            noncoefficients.add(treeSegment1.getSubSegments().get(2).getValue());
        }
        for (String s : noncoefficients) {
            List<Term> likeTerms = new ArrayList<>();
            for (Term t : generatedTerms) {
                TreeSegment treeSegment1 = new TreeSegment(t.getS(), env);
                if (treeSegment1.getSubSegments().get(2).getValue().equals(s)) {
                    likeTerms.add(t);
                }
            }
            // Terms that share the key are folded with Term.add into the first one, and the
            // originals are replaced by that single sum.
            Term m = likeTerms.get(0);
            for (int i = 1; i < likeTerms.size(); i++) {
                m = m.add(likeTerms.get(i));
            }
            generatedTerms.removeAll(likeTerms);
            generatedTerms.add(m);
        }

        Set<TreeSegment> segments = new TreeSet<>(new Comparator<TreeSegment>() {
            @Override
            public int compare(TreeSegment o1, TreeSegment o2) {
                // Sorts ascending by the coefficient at subsegment 1; returning 1 on ties keeps
                // terms with equal coefficients as separate entries instead of discarding one as a
                // duplicate.
                return Double.parseDouble(o1.getSubSegments().get(1).getValue()) < Double.parseDouble(o2.getSubSegments().get(1).getValue()) ? -1 : 1;
            }
        });
        for (Term t : generatedTerms) {
            TreeSegment treeSegment1 = new TreeSegment(t.getS(), env);
            segments.add(treeSegment1);
        }
        for (TreeSegment treeSegment1 : segments) {
            // A coefficient of exactly "1.0" is left out and only the variable part is printed.
            if (treeSegment1.getSubSegments().get(1).getValue().equals("1.0")) {
                fix = fix + " (" + treeSegment1.getSubSegments().get(2).getValue() + ")";
                continue;
            }
            fix = fix + " (" + treeSegment1.getValue() + ")";
        }
        // The constant always goes last, so the result reads like (+ (...) (...) 128.0).
        fix = fix + " " + endcap;

        env.setBufferVariable("(" + fix + ")");
    }

    /**
     * Builds a (+ ...) of every pairwise product, with the terms of one in the outer loop and
     * those of two in the inner loop. For (+ 16 x) times (+ 8 x), this gives 16 with 8, 16 with x,
     * x with 8 and x with x, in that order.
     */
    public TreeSegment multiplyPolynomials(TreeSegment one, TreeSegment two) {
        Environment trace = one.getDefaultTrace();
        List<String> strings = new ArrayList<>();
        for (int i = 1; i < one.getSubSegments().size(); i++) {
            TreeSegment targetA = one.getSubSegments().get(i);
            for (int j = 1; j < two.getSubSegments().size(); j++) {
                TreeSegment targetB = two.getSubSegments().get(j);
                String taA = targetA.getValue();
                // A term that already holds * is flattened into its arguments so the new product
                // stays one level deep: (* 16 x) times x builds (* 16 x x).
                if (targetA.getValue().contains("*")) {
                    taA = "";
                    for (TreeSegment ts : targetA.getArgs()) {
                        taA += ts.getValue() + " ";
                    }
                    taA = taA.substring(0, taA.length() - 1);
                }
                TreeSegment newSeg = new TreeSegment("(* " + taA + " " + targetB + ")", trace);
                // Purely numeric products are evaluated at once; any other product is kept as a
                // parenthesised expression.
                if (TreeSegment.hasNumericComposition(newSeg)) {
                    strings.add(newSeg.evaluate(trace));
                } else {
                    strings.add("(" + newSeg.getValue() + ")");
                }
            }
        }
        String finalres = "(+ ";
        for (String s : strings) {
            finalres += s + " ";
        }
        // Swaps the trailing space for the closing parenthesis.
        finalres = finalres.substring(0, finalres.length() - 1) + ")";
        return new TreeSegment(finalres, trace);
    }

    /**
     * Demo: sets x to 4 and prints (* (+ 16 x) (+ 8 x)) next to its expanded form through pprint.
     */
    public static void main(String[] args) {
        FunctionGroup langRuntime = new FunctionGroup(System.out);
        langRuntime.getEnvironment().putVar("x", "4");
        langRuntime.getEnvironment().putVar("exp", "(* (+ 16 x) (+ 8 x))");
        new TreeSegment("(println \"Factoring\n\" $exp \"\ninto\n\" (pprint (mpoly $exp)))", langRuntime.getEnvironment()).evaluateWDefaultTrace();
    }

}
