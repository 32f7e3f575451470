/*
 * Creates tree segments from strings, each bound to the single environment given at construction,
 * so callers need not pass it each time.
 */
package com.ixsarex.language.syntax;

import com.ixsarex.language.Environment;

public class SegmentFactory {
    private Environment environment;

    public SegmentFactory(Environment environment) {
        this.environment = environment;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public TreeSegment create(String s) {
        return new TreeSegment(s, getEnvironment());
    }
}
