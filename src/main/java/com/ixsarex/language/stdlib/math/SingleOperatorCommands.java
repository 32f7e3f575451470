/*
 * Registers one-argument math commands that parse args[0] as a double and write the result into
 * the buffer. It also registers int, which works on the buffer, and ++ and --, which update a
 * named variable. The trigonometric commands take radians; deg and rad convert between the units.
 * factorial backs the ! command.
 */
package com.ixsarex.language.stdlib.math;

import com.ixsarex.language.FunctionGroup;

public class SingleOperatorCommands {
    public SingleOperatorCommands(FunctionGroup langRuntime) {
        langRuntime.register(((trace, args) -> trace.setBufferVariable(Math.cos(Double.parseDouble(args[0])))), "cos");
        langRuntime.register(((trace, args) -> trace.setBufferVariable(Math.sin(Double.parseDouble(args[0])))), "sin");
        langRuntime.register(((trace, args) -> trace.setBufferVariable(Math.tan(Double.parseDouble(args[0])))), "tan");
        langRuntime.register(((trace, args) -> trace.setBufferVariable(Math.abs(Double.parseDouble(args[0])))), "abs");
        langRuntime.register(((trace, args) -> trace.setBufferVariable(Math.sqrt(Double.parseDouble(args[0])))), "sqrt");
        langRuntime.register(((trace, args) -> trace.setBufferVariable(Math.toDegrees(Double.parseDouble(args[0])))), "deg");
        langRuntime.register(((trace, args) -> trace.setBufferVariable(Math.toRadians(Double.parseDouble(args[0])))), "rad");
        // log is base 10 and ln is natural; each is also registered under a second name.
        langRuntime.register((trace, args) -> trace.setBufferVariable(Math.log10(Double.parseDouble(args[0]))), "log", "log10");
        langRuntime.register((trace, args) -> trace.setBufferVariable(Math.log(Double.parseDouble(args[0]))), "ln", "loge");
        // int parses the buffer, not an argument, and Integer.parseInt rejects decimal text, so a
        // buffer of "4.0" throws NumberFormatException while "4" passes.
        langRuntime.register((trace, args) -> trace.setBufferVariable(Integer.parseInt(trace.getBufferVariable()) + ""), "int");
        // ++ and -- store the result as double text, so a variable holding "4" becomes "5.0".
        langRuntime.register(((trace, args) -> trace.putVar(args[0], Double.parseDouble(trace.getVar(args[0]))+1+"")), "++");
        langRuntime.register(((trace, args) -> trace.putVar(args[0], Double.parseDouble(trace.getVar(args[0]))-1+"")), "--");
        langRuntime.register(((trace, args) -> trace.setBufferVariable(factorial(Double.parseDouble(args[0])))), "!", "factorial");
    }

    /**
     * Values 0 and 2 through 10 come from the table. Other values multiply down by one until arg
     * is 1 or less: 12 gives 479001600.0, and 2.5 gives 2.5·1.5·0.5 = 1.875. Any value at or below
     * 1 other than 0, including 1 itself, is returned unchanged.
     */
    public double factorial(double arg) {
        if (arg == 0) return 1;
        if (arg == 2) return 2;
        if (arg == 3) return 6;
        if (arg == 4) return 24;
        if (arg == 5) return 120;
        if (arg == 6) return 720;
        if (arg == 7) return 5040;
        if (arg == 8) return 40320;
        if (arg == 9) return 362880;
        if (arg == 10) return 3628800;
        double result = arg;
        while (arg > 1) {
            arg -= 1;
            result *= arg;
        }
        return result;
    }
}
