package com.ixsarex.language.stdlib.lang;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

public class RemoveCommand implements Function {
    @Override
    public void run(Environment env, String[] args) {

    }
}
