/*
 * Checks the algebra helpers two ways: as script lines whose printed output is compared as text,
 * and as direct Java calls on Term, MulCommand and TreeSegment. Terms and segments are built with
 * the SegmentFactory of the same fresh FunctionGroup that ScriptTestBase creates for each test, so
 * both routes share one runtime.
 */
package com.ixsarex.language;

import com.ixsarex.language.stdlib.math.arith.MulCommand;
import com.ixsarex.language.syntax.SegmentFactory;
import com.ixsarex.language.syntax.Term;
import com.ixsarex.language.syntax.TreeSegment;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AlgebraTest extends ScriptTestBase {
    /**
     * The product is wrapped in quotes so mpoly receives it as one string argument; println
     * supplies the newline that each expected string ends with.
     */
    private String expand(String product) {
        return run("println (pprint (mpoly \"" + product + "\"))");
    }

    @Test
    public void mpolyMergesLikeTermsAndPprintRendersThem() {
        // Worked example: (1 + x)(2 + x) = x² + 2x + x + 2 = x² + 3x + 2. Coefficients and
        // exponents print as doubles, and a coefficient of 1 is left off.
        assertEquals("x^2.0 + 3.0x + 2.0\n", expand("(* (+ 1 x) (+ 2 x))"));
        assertEquals("x^3.0 + 3.0x^2.0 + 3.0x + 1.0\n", expand("(* (+ 1 x) (+ 1 x) (+ 1 x))"));
        // (−1 + x)(2 + x) = x² + x − 2, and the negative constant is shown as "+ -2.0".
        assertEquals("x^2.0 + x + -2.0\n", expand("(* (+ -1 x) (+ 2 x))"));
        assertEquals("x^3.0 + 9.0x^2.0 + 26.0x + 24.0\n", expand("(* (+ 2 x) (+ 3 x) (+ 4 x))"));
    }

    @Test
    public void powerDeriveGoesDownToZero() {
        // Index 0 of the output is skipped by subList(1, 6), so "Derivative #n" sits at index n:
        // 3x⁴ → 12x³ → 36x² → 72x → 72 → 0, with zero still printed at #18.
        String[] lines = run("powerDerive \"(* 3 (^ x 4))\"").split("\n");
        assertEquals(Arrays.asList("Derivative #1: (* 12 (^ x 3))", "Derivative #2: (* 36 (^ x 2))",
                "Derivative #3: (* 72 x)", "Derivative #4: 72", "Derivative #5: 0"), Arrays.asList(lines).subList(1, 6));
        assertEquals("Derivative #18: 0", lines[18]);
    }

    @Test
    public void termsMultiplyAndAdd() {
        Term twoX = term("2", "x");
        Term threeX = term("3", "x");
        // Multiplying merges the two x factors into a power, while adding like terms sums the
        // coefficients: 2x + 3x = 5x.
        assertEquals("(* 6.0 (^ x 2.0))", twoX.multiply(threeX).getS());
        assertTrue(twoX.isLikeTermWith(threeX));
        assertEquals("(* 5.0 x)", twoX.add(threeX).getS());

        Term xSquared = term("x", "x");
        assertFalse(twoX.isLikeTermWith(xSquared));
        // Unlike terms do not combine; add then returns its argument, here x·x, unchanged.
        assertEquals(xSquared, twoX.add(xSquared));

        Term eight = term("8");
        assertEquals("(* 16.0 x)", eight.multiply(term("2", "x")).getS());
        assertEquals("12.0", eight.add(term("4")).getS());

        assertEquals("(* 0.5 x y)", term("0.5", "x", "y").getS());
        // Factor order does not affect likeness: 2xyz + 3zyx gives 5xyz, listed in the first
        // term's order.
        assertEquals("(* 5.0 x y z)", term("2", "x", "y", "z").add(term("3", "z", "y", "x")).getS());
        SegmentFactory factory = runtime.getSegmentFactory();
        // addTerms works on raw segments: 2.5x + 1.5x = 4x.
        assertEquals("(* 4.0 x)", MulCommand.addTerms(factory.create("(* 2.5 x)"), factory.create("(* 1.5 x)")).getValue());
    }

    @Test
    public void searchPrintsTheParseTreeAndReturns() {
        // search prints the tree as it goes, so run() with no lines only drains that output; the
        // check looks at its last two leaves and their atom kinds.
        new TreeSegment("def f (x) ((+ $x 1))", runtime.getEnvironment()).search(0, true);
        assertTrue(run().endsWith("               $x {UNSTABLE ATOM}\n               1 {NUMERIC ATOM}\n"));
    }

    /**
     * Each string becomes one factor segment, so term("2", "x") is the coefficient 2 times x.
     */
    private Term term(String... factors) {
        SegmentFactory factory = runtime.getSegmentFactory();
        return new Term(Arrays.stream(factors).map(factory::create).toList());
    }
}
