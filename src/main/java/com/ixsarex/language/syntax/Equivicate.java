/*
 * Parses its first two arguments into tree segments, builds a Term from each one's subsegments,
 * and prints each term's text.
 */
package com.ixsarex.language.syntax;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;
import com.ixsarex.language.FunctionGroup;

public class Equivicate implements Function {
    public static void main(String[] args) {
        FunctionGroup langRuntime = new FunctionGroup(System.out);
        // Demo run on "x 2" and "8" against a fresh function group's environment.
        new Equivicate().run(langRuntime.getEnvironment(), new String[] {
                "x 2",
                "8"
        });
    }

    @Override
    public void run(Environment env, String[] args) {
        // Needs at least two arguments; any beyond two are ignored.
        Term term = new Term(new TreeSegment(args[0], env).getSubSegments());
        System.out.println(term.getS());
        Term term2 = new Term(new TreeSegment(args[1], env).getSubSegments());
        System.out.println(term2.getS());
    }
}
