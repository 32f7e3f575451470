/*
 * Collects an ordered list of argument kinds for a command, but running the command does nothing
 * with them.
 */
package com.ixsarex.language.stdlib.commandrelated;

import com.ixsarex.language.Environment;
import com.ixsarex.language.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * A command that has stringent registration arguments.
 */
public class StructuredCommand implements Function {
    private List<ArgType> arguments = new ArrayList<ArgType>();

    public void addArgument(ArgType argType) {
        arguments.add(argType);
    }

    public List<ArgType> getArguments() {
        // Returns the field itself, so changes made by a caller alter this command's own argument
        // list.
        return arguments;
    }

    @Override
    public void run(Environment env, String[] args) {

    }
}
