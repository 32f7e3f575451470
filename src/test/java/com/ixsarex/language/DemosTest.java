/*
 * Runs the main method of each demo class and checks a stable start or end of what it printed,
 * since the full output is long. ECompare runs in a child JVM and is read from its standard output
 * instead.
 */
package com.ixsarex.language;

import com.ixsarex.language.stdlib.math.Derive;
import com.ixsarex.language.stdlib.math.MultiplyPolynomialsFunction;
import com.ixsarex.language.stdlib.math.PrettyPrint;
import com.ixsarex.language.stdlib.math.arith.MulCommand;
import com.ixsarex.language.syntax.Equivicate;
import com.ixsarex.language.syntax.Term;
import com.ixsarex.language.syntax.TreeSegment;
import com.ixsarex.language.test.ECompare;
import org.junit.Test;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DemosTest extends ScriptTestBase {
    @Test
    public void eachDemoPrintsItsWorkedExample() {
        // Each main prints to the System.out that ScriptTestBase redirected, so a bare run()
        // returns and clears only that demo's output before the next demo starts.
        TreeSegment.main(new String[0]);
        assertTrue(run().endsWith("99\n100\n"));
        Term.main(new String[0]);
        assertTrue(run().startsWith("(* 2.0 x y)\n(* 4.0 x (^ y 3.0))\n(* 8.0 (^ x 2.0) y (^ y 3.0))\n"));
        Equivicate.main(new String[0]);
        String equivicated = run();
        assertTrue(equivicated.startsWith("(* 2.0 x)\n") && equivicated.endsWith("\n8\n"));
        Derive.main(new String[0]);
        assertTrue(run().endsWith("Derivative #17: (* 6402373705728000 $x)\nDerivative #18: 6402373705728000\n"));
        MultiplyPolynomialsFunction.main(new String[0]);
        assertTrue(run().endsWith("into\nx^2.0 + 24.0x + 128.0\n"));
        PrettyPrint.main(new String[0]);
        // PrettyPrint's own demo prints its leading exponent as "x^3", unlike the ".0" forms that
        // mpoly's output shows.
        assertEquals("x^3 + 9.0x^2.0 + 26.0x + 24.0\n", run());
        MulCommand.main(new String[0]);
        assertEquals("true\n(* 126.0 $x $y)\n", run());
    }

    @Test
    public void eComparePrintsERoundAfterRound() throws Exception {
        // Uses the same java binary and classpath as this JVM, so the child finds ECompare and its
        // dependencies.
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), ECompare.class.getName()).start();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            // The first line must match e to fourteen decimals; the second only has to parse as a
            // long, or NumberFormatException fails the test.
            assertTrue(out.readLine().startsWith("2.71828182845904"));
            Long.parseLong(out.readLine());
        } finally {
            // Stops the child however the checks end, since only its first two lines are read.
            process.destroy();
        }
    }
}
