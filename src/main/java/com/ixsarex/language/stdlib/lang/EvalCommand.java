package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;
import com.ixsarex.language.syntax.TreeSegment;

/**
 * The `eval` command. Evaluates its arguments, or the buffer if none are given, as code.
 */

public class EvalCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        StringBuilder use = new StringBuilder();

        // With arguments, they are rejoined with spaces and a trailing space, so "a" "b" becomes
        // "a b ".
        if (args.length > 0) {
            for (String s : args) {
                use.append(s).append(" ");
            }
        } else {
            // With no arguments, the current buffer is evaluated instead.
            use = new StringBuilder(env.getBufferVariable());
        }

        new TreeSegment(use.toString(), env).evaluate(env);
    }
}
