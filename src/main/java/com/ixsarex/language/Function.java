/*
 * Defines a command: run receives the environment and the argument strings.
 */
package com.ixsarex.language;

public interface Function {
    void run(Environment trace, String[] args);
}
