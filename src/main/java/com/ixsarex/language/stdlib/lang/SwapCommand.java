package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class SwapCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {
        // Exchanges the values of variables args[0] and args[1].
        String first = env.getVar(args[0]);
        env.putVar(args[0], env.getVar(args[1]));
        env.putVar(args[1], first);
    }
}
