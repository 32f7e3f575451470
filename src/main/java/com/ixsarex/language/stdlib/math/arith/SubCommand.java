package com.ixsarex.language.stdlib.math.arith;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class SubCommand implements Function, ArithmeticCommand {
    @Override
    public void run(Environment env, String[] args) {
        // The first argument is parsed outside the try, so a bad first value propagates while
        // later failures are printed and leave NaN. For example, "10", "3", "2" give 5.0.
        double result = Double.parseDouble(args[0]);
        try {
            boolean notFirst = false;
            for (String s : args) {
                if (notFirst) {
                    double current = Double.parseDouble(s);
                    result -= current;
                }
                notFirst = true;
            }
            env.setBufferVariable(result);
        } catch (Exception e) {
            e.printStackTrace();
            env.setBufferVariable(Double.NaN);
        }
    }
}
