/*
 * Registers logic and comparison commands, most taking two arguments, that write a boolean or int
 * result into the environment's buffer.
 */
package com.ixsarex.language.stdlib.math;

import com.ixsarex.language.FunctionGroup;

public class BooleanCommands {
    public BooleanCommands(FunctionGroup langRuntime) {
        // not reads the current buffer value instead of any argument, so it negates whatever the
        // previous command left there.
        langRuntime.register((trace, args) -> trace.setBufferVariable(!trace.getBooleanBufferValue()), "not", "invert");
        // Boolean.parseBoolean is true only for "true" in any case; any other text counts as
        // false.
        langRuntime.register((trace, args) -> trace.setBufferVariable(Boolean.parseBoolean(args[0]) && Boolean.parseBoolean(args[1])), "and", "&");
        langRuntime.register((trace, args) -> trace.setBufferVariable(Boolean.parseBoolean(args[0]) || Boolean.parseBoolean(args[1])), "or", "|");
        // Comparisons parse both arguments as doubles, so "2" and "2.0" compare as equal.
        langRuntime.register((trace, args) -> trace.setBufferVariable(Double.parseDouble(args[0]) > Double.parseDouble(args[1])), "greater", ">");
        langRuntime.register((trace, args) -> trace.setBufferVariable(Double.parseDouble(args[0]) < Double.parseDouble(args[1])), "less", "<");
        langRuntime.register((trace, args) -> trace.setBufferVariable(Double.parseDouble(args[0]) <= Double.parseDouble(args[1])), "<=");
        langRuntime.register((trace, args) -> trace.setBufferVariable(Double.parseDouble(args[0]) >= Double.parseDouble(args[1])), ">=");
        // band and bor need integer text: 6 band 3 gives 2, and 6 bor 3 gives 7.
        langRuntime.register((trace, args) -> trace.setBufferVariable(Integer.parseInt(args[0]) & Integer.parseInt(args[1])), "band");
        langRuntime.register((trace, args) -> trace.setBufferVariable(Integer.parseInt(args[0]) | Integer.parseInt(args[1])), "bor");
    }

}
