/*
 * Names the three kinds of value a structured command's argument can declare.
 */
package com.ixsarex.language.stdlib.commandrelated;

public enum ArgType {
    STRING, BOOLEAN, DOUBLE;
}
