/*
 * Models a product term as a numeric coefficient times variables with counts. The constructor
 * folds a list of factor segments into the coefficient, the distinct names with their counts, a
 * prefix string such as "(* 2.0 x y)", and a queue of variable parts that serves as the term's
 * identity. Like-term tests compare identities, and add and multiply rebuild a new Term from a
 * coefficient segment plus one parenthesised segment per identity entry.
 */
package com.ixsarex.language.syntax;

import com.ixsarex.language.FunctionGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

public class Term {
    private String s;
    /**
     * Starts at 1 so numeric factors can be multiplied in; a term with no numeric factor keeps 1.
     */
    private double coefficient = 1;
    /**
     * One entry per variable part, either the name or "(^ name count)".
     */
    private PriorityQueue<String> termIdentity = new PriorityQueue<>();
    private List<String> keys;
    /**
     * Holds the caller's list itself, so later changes to it show through getSegments and through
     * add and multiply, which read its first element.
     */
    private List<TreeSegment> segments;
    private Map<String, Integer> varCounts;

    public Term(List<TreeSegment> factors) {
        segments = factors;
        // A single numeric factor keeps its text as given and takes its value as the coefficient,
        // returning early with keys and varCounts null and termIdentity empty.
        if (factors.size() == 1) {
            // Prints on each one-factor build, which add and multiply also reach when the
            // identities they merge are empty.
            System.out.println("in");
            TreeSegment themonofactor = factors.get(0);
            System.out.println("mf: " + themonofactor.getValue());
            // A non-numeric single factor falls through, so "x" alone becomes "(* 1.0 x)".
            try {
                coefficient = Double.parseDouble(themonofactor.getValue());
                s = themonofactor.getValue();
                return;
            } catch (Exception e) {

            }
        }

        s = "(*";
        coefficient = 1;

        keys = new ArrayList<>();
        varCounts = new HashMap<>();

        for (TreeSegment factor : factors) {
            if (isNumber(factor)) {
                // A numeric factor multiplies in wherever it stands, so "2", "x", "3" give
                // coefficient 6.0.
                coefficient *= Double.parseDouble(factor.getValue());
            } else {
                // keys keeps distinct names in first-seen order, the order they are written into
                // s.
                if (!keys.contains(factor.getValue())) {
                    keys.add(factor.getValue());
                }
                if(varCounts.containsKey(factor.getValue())) {
                    varCounts.put(factor.getValue(), varCounts.get(factor.getValue()) + 1);
                } else {
                    varCounts.put(factor.getValue(), 1);
                }
            }
        }

        // The coefficient is written unless it is 1; a single variable always gets one, so x, x
        // give "(* 1.0 (^ x 2.0))" with the variable part at subsegment 2.
        if (coefficient != 1 || keys.size() == 1) {
            s += " " + coefficient;
        }

        // add the variables one at a time
        for (String key : keys) {
            // The Integer count widens to double, so 4, x, y, y, y give "(* 4.0 x (^ y 3.0))".
            double count = varCounts.get(key);
            String r = "";
            if (count == 1) {
                r += key;
            } else {
                r += "(^ " + key + " " + count + ")";
            }
            s += " " + r;
            termIdentity.add(r);
        }

        // end parens
        s += ")";

        // if it turns out the term is only numeric, just replace out with the numeric thing
        if (keys.size() == 0) {
            s = ""+coefficient;
        }
    }

    public String getS() {
        return s;
    }

    public PriorityQueue<String> getTermIdentity() {
        return termIdentity;
    }

    public double getCoefficient() {
        return coefficient;
    }

    public static boolean isNumber(TreeSegment treeSegment) {
        try {
            Double.parseDouble(treeSegment.getValue());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public Map<String, Integer> getVarCounts() {
        return varCounts;
    }

    public List<TreeSegment> getSegments() {
        return segments;
    }

    public List<String> getKeys() {
        return keys;
    }

    public Term add(Term second) {
        // Unlike terms are not combined: the second term itself is returned.
        if (isLikeTermWith(second)) {
            // For example 2xy plus 3xy gives a leading "5.0" segment, followed by this term's
            // identity entries.
            double combinedCoefficient = this.getCoefficient() + second.getCoefficient();
            List<TreeSegment> mergedSegments = new ArrayList<>();
            // Requires this term to have been built from a non-empty list.
            mergedSegments.add(new TreeSegment(combinedCoefficient+"", this.getSegments().get(0).getDefaultTrace()));
            List<String> vars = new ArrayList<>();
            vars.addAll(this.getTermIdentity());
            for (String s : vars) {
                mergedSegments.add(new TreeSegment("(" + s + ")", this.getSegments().get(0).getDefaultTrace()));
            }
            return new Term(mergedSegments);
        } else {
            return second;
        }
    }

    /**
     * The product multiplies both coefficients and takes both terms' variable parts as factors.
     */
    public Term multiply(Term second) {
        List<TreeSegment> mergedSegments = new ArrayList<>();
        // For example 2.0 times 4.0 gives "8.0"; a variable part present in both terms is added
        // twice, as two separate segments.
        mergedSegments.add(new TreeSegment(this.getCoefficient() * second.getCoefficient() + "", this.getSegments().get(0).getDefaultTrace()));
        List<String> vars = new ArrayList<>();
        vars.addAll(this.getTermIdentity());
        vars.addAll(second.getTermIdentity());
        for (String var : vars) {
            mergedSegments.add(new TreeSegment("(" + var + ")", this.getSegments().get(0).getDefaultTrace()));
        }
        return new Term(mergedSegments);
    }

    /**
     * Builds the terms 2, x, y and 4, x, y, y, y, prints both, then rebuilds their product by hand
     * with the coefficient 8.0 placed last, which the constructor accepts.
     */
    public static void main(String[] args) {
        FunctionGroup functionGroup = new FunctionGroup(System.out);

        SegmentFactory seg = functionGroup.getSegmentFactory();

        List<TreeSegment> segments = new ArrayList<>();
        segments.add(seg.create("2"));
        segments.add(seg.create("x"));
        segments.add(seg.create("y"));
        List<TreeSegment> segments2 = new ArrayList<>();
        segments2.add(seg.create("4"));
        segments2.add(seg.create("x"));
        segments2.add(seg.create("y"));
        segments2.add(seg.create("y"));
        segments2.add(seg.create("y"));

        Term a = new Term(segments);
        Term b = new Term(segments2);

        System.out.println(a.getS());
        System.out.println(b.getS());

        List<TreeSegment> segs = new ArrayList<>();

        for(String stringA : a.getTermIdentity()) {
            segs.add(seg.create("(" + stringA + ")"));
        }
        for(String stringA : b.getTermIdentity()) {
            segs.add(seg.create("(" + stringA + ")"));
        }

        segs.add(seg.create((a.getCoefficient() * b.getCoefficient()) + ""));

        System.out.println(new Term(segs).getS());
    }

    public boolean isLikeTermWith(Term second) {
        // Positions are compared in sorted order, since a queue's iteration order is heap order
        // and depends on the order the variables came in. Coefficients play no part.
        List<String> fl = new ArrayList<>(this.getTermIdentity());
        List<String> pl = new ArrayList<>(second.getTermIdentity());
        fl.sort(null);
        pl.sort(null);
        // Differing numbers of variable parts are never alike, e.g. x against x, y.
        if (fl.size() != pl.size()) return false;
        for (int i = 0; i < fl.size(); i++) {
            // Only the i == j pairs compare, so this is one check per sorted position: x, y
            // against y, x gives true.
            for (int j = 0; j < pl.size(); j++) {
                if (i == j) {
                    if (!fl.get(i).equals(pl.get(i))) return false;
                }
            }
        }
        return true;
    }
}
