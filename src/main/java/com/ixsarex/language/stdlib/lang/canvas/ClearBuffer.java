package com.ixsarex.language.stdlib.lang.canvas;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class ClearBuffer implements Function {
    @Override
    public void run(Environment env, String[] args) {

    }
}
