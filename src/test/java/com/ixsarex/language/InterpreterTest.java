/*
 * Runs language features end to end through Repelent's line evaluation: arithmetic, logic, control
 * flow, strings and lists, console input, error handling, and the embedding API of FunctionGroup.
 * Lines in one run call evaluate in order against a single Environment, and so do lines in later
 * run calls of the same test, so variables and functions defined earlier remain visible; each test
 * starts from a fresh FunctionGroup.
 */
package com.ixsarex.language;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InterpreterTest extends ScriptTestBase {
    @Test
    public void repelentGoesOnAfterAnErrorAndEndsWithItsInput() {
        InputStream systemIn = System.in;
        // The blank third line produces the error message, yet the loop goes on; "typed" is
        // consumed by (read _) rather than evaluated, and main returns once the input runs out.
        System.setIn(new ByteArrayInputStream("println (+ 1 2)\n= a 4\n\nprintln (* $a 2)\n= b (read _)\ntyped\nprintln $b\n".getBytes()));
        try {
            Repelent.main(new String[0]);
        } finally {
            // Restoring System.in in finally keeps later tests from reading this test's leftover
            // stream.
            System.setIn(systemIn);
        }
        assertEquals("Interpreter\n3.0\nMalformed syntax or other error!\n8.0\ntyped\n", run());
    }

    @Test
    public void variablesAndArithmetic() {
        // Trace: x = 3, += 2 makes 5, ++ makes 6, so (+ $x 1) is 7; (- 10 3 2) subtracts left to
        // right for 5; (! 5) is 120.
        assertEquals("7.0 5.0 1024.0 120.0 2.0\n", run("= x 3", "+= x 2", "++ x",
                "println (+ $x 1) \" \" (- 10 3 2) \" \" (^ 2 10) \" \" (! 5) \" \" (sqrt 4)"));
        // Without $ the name x is not a number, so the product is NaN.
        assertEquals("NaN\n", run("+ 1 1", "println (* 2 x)"));
    }

    @Test
    public void logic() {
        assertEquals("true true false 2.0 7.0\n",
                run("println (== 2 2.0) \" \" (> 3 1) \" \" (and true false) \" \" (band 6 3) \" \" (bor 6 3)"));
        // After "true _", the _ in (not _) stands for true, so the condition is false and the else
        // branch prints.
        assertEquals("no\n", run("true _", "if (not _) (println \"yes\") (println \"no\")"));
    }

    @Test
    public void controlFlowAndFunctions() {
        assertEquals("25.0 36.0\n", run("def sq (n) ((* $n $n))", "println (sq 5) \" \" (call sq 6)"));
        // Traced output: while prints 0, then 1.0 once ++ has made i a double; for prints j once;
        // foreach prints 1 and 2; &sq prints the body of sq.
        assertEquals("01.0j12 (* $n $n)\n", run("= i 0", "while (< $i 2) (print $i) (++ i)",
                "for (= j 0) (< $j 1) (++ j) (print \"j\")", "foreach (range 1 2) n (print $n)", "println \" \" &sq"));
        assertEquals("hi\nlo\n42\n", run("def hello ((println \"hi\"))", "hello _",
                "if (< 2 1) (println \"hi\") (println \"lo\")", "eval println 42"));
        // later calls twice before twice is defined, and the call still works, giving 8.0. The
        // final println prints 42.0, the result of "+ 40 2", because its if has a false condition
        // and no else branch.
        assertEquals("7\n7\n8.0\n6\n42.0\n", run("= i 0", "while (< $i 2) (println 7) (++ i)", "def later ((twice 4))",
                "def twice (n) ((* 2 $n))", "println (later _)", "if (> $i 3) (println 5) (println 6)",
                "+ 40 2", "println (if (< 2 1) (println \"never\"))"));
    }

    @Test
    public void stringsAndLists() {
        // A quoted "(a b)" prints as text and is not evaluated; elem is zero-based, and reverse
        // leaves a trailing space.
        assertEquals("(a b) b 3.0 c b a \n", run("println \"(a b)\" \" \" (elem \"a b c\" 1) \" \" (len \"a b c\") \" \" (reverse \"a b c\")"));
        // remove drops y from l; range 3 1 counts down; slen and selem treat the quoted expression
        // as three tokens, the one at index 1 being 1.
        assertEquals("2 1 x z 3 2 1 3.0 1\n", run("= a 1", "= b 2", "swap a b", "= l \"x y z\"", "remove l y",
                "println $a \" \" $b \" \" $l \" \" (range 3 1) \" \" (slen \"(+ 1 2)\") \" \" (selem \"(+ 1 2)\" 1)"));
        // l still holds "x z" from the previous run call, and addelem appends y; listify splits
        // "a,b" on the comma into the variable parts.
        assertEquals("x z y a b \n", run("addelem l y", "listify \"a,b\" \",\" parts", "println $l \" \" $parts"));
    }

    @Test
    public void console() {
        InputStream systemIn = System.in;
        System.setIn(new ByteArrayInputStream("typed\nsecond\n".getBytes()));
        try {
            // Each (read _) takes the next stdin line in order; (sys cores) prints the processor
            // count that ends the expected text.
            assertEquals("typed second" + Runtime.getRuntime().availableProcessors() + "\n",
                    run("= line (read _)", "= next (read _)", "print (concat $line $next)", "println (sys cores)"));
        } finally {
            System.setIn(systemIn);
        }
    }

    @Test
    public void anUnknownOperatorIsALiteralAndNumberFormatErrorsAreSwallowed() {
        // An unknown operator yields its own name; the number error from 1.5 in band prints
        // nothing, and the next line still runs.
        assertEquals("foo\n", run("println (foo 1 2)"));
        assertEquals("3.0\n", run("band 1.5 2", "println (+ 1 2)"));
    }

    @Test
    public void embeddingCalls() {
        Environment env = runtime.getEnvironment();
        int registered = runtime.getCommandsRegistered();
        runtime.register((trace, args) -> trace.setBufferVariable(args[0] + "!"), "shout");
        assertEquals(registered + 1, runtime.getCommandsRegistered());
        assertEquals("hey!", runtime.getSegmentFactory().create("shout hey").evaluate(env));

        runtime.unregister("shout");
        assertNull(runtime.getFunction("shout"));
        // Once unregistered, runCommand reports false and leaves the command name in the buffer.
        assertFalse(runtime.runCommand(env, "shout", new String[] {"hey"}));
        assertEquals("shout", env.getBufferVariable());

        env.setBufferVariable("+ 2 3");
        // eval with no arguments evaluates the buffer's text, so "+ 2 3" becomes 5.0.
        assertTrue(runtime.runCommand(env, "eval", new String[0]));
        assertEquals("5.0", env.getBufferVariable());

        // The comment text is dropped but the spaces on both sides stay, hence two spaces.
        assertEquals("(* 6 2)  (/ 6 2)", runtime.removeBlockQuotes("(* 6 2) /* note */ (/ 6 2)".toCharArray()));
    }
}
