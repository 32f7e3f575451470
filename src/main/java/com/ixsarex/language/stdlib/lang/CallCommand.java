/*
 * Looks up the function named by the first argument in the runtime and runs it with the remaining
 * arguments.
 */
package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;
import com.ixsarex.language.SoftFunction;

import java.util.Arrays;

public class CallCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        Function command = env.getRuntime().getFunction(args[0]);
        // The cast throws ClassCastException for any found function that is not a SoftFunction.
        SoftFunction function = (SoftFunction) command;
        // Drops the name, so ["f","x"] passes ["x"].
        function.run(env, Arrays.copyOfRange(args, 1, args.length));
    }
}
