/*
 * Registers two commands that parse their first argument as a segment tree: slen writes the
 * subsegment count, and selem writes the subsegment at an index.
 */
package com.ixsarex.language.stdlib.math;

import com.ixsarex.language.FunctionGroup;
import com.ixsarex.language.syntax.TreeSegment;

public class NumeroidCommands {

    public NumeroidCommands(FunctionGroup langRuntime) {
        langRuntime.register(((trace, args) -> trace.setBufferVariable(new TreeSegment(args[0], trace).getSubSegments().size())), "slen");
        // The index arrives as text and is rounded, so 1.6 selects subsegment 2.
        langRuntime.register(((trace, args) -> trace.setBufferVariable(new TreeSegment(args[0], trace).getSubSegments().get((int) Math.round(Double.parseDouble(args[1])))+"")), "selem");
    }

}
