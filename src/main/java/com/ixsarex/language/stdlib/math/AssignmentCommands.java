/*
 * Registers compound-assignment commands that read a named variable, combine it with a numeric
 * argument as doubles and store the result back as text. It also registers range, which writes a
 * space-separated integer sequence to the buffer.
 */
package com.ixsarex.language.stdlib.math;

import com.ixsarex.language.FunctionGroup;

public class AssignmentCommands {
    public AssignmentCommands(FunctionGroup langRuntime) {
        // Each of these treats args[0] as a variable name and args[1] as a number, and stores the
        // result as double text, so a variable holding "4" after += 1 holds "5.0".
        langRuntime.register(((trace, args) -> trace.putVar(args[0], Double.parseDouble(trace.getVar(args[0])) + Double.parseDouble(args[1]) + "")), "+=");
        langRuntime.register(((trace, args) -> trace.putVar(args[0], Double.parseDouble(trace.getVar(args[0])) - Double.parseDouble(args[1]) + "")), "-=");
        langRuntime.register(((trace, args) -> trace.putVar(args[0], Double.parseDouble(trace.getVar(args[0])) * Double.parseDouble(args[1]) + "")), "*=");
        langRuntime.register(((trace, args) -> trace.putVar(args[0], Double.parseDouble(trace.getVar(args[0])) / Double.parseDouble(args[1]) + "")), "/=");
        langRuntime.register(((trace, args) -> trace.putVar(args[0], Double.parseDouble(trace.getVar(args[0])) % Double.parseDouble(args[1]) + "")), "%=");
        // ^= uses Math.pow, so a variable holding 2 with ^= 3 becomes "8.0".
        langRuntime.register(((trace, args) -> trace.putVar(args[0], Math.pow(Double.parseDouble(trace.getVar(args[0])), Double.parseDouble(args[1])) + "")), "^=");
        langRuntime.register((trace, args) -> {
            int start = Integer.parseInt(args[0]);
            int end = Integer.parseInt(args[1]);
            StringBuilder s = new StringBuilder();
            // Counts up or down depending on which end is larger and includes both ends, so range
            // 3 1 gives "3 2 1".
            if (start <= end) {
                for (int i = start; i <= end; i++) {
                    s.append(i).append(" ");
                }
            } else {
                for (int i = start; i >= end; i--) {
                    s.append(i).append(" ");
                }
            }
            // Drops the trailing space; the builder is never empty here because both loops append
            // start first.
            trace.setBufferVariable(s.substring(0, s.length() - 1));
        }, "range");
    }

}
