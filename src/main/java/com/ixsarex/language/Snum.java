/*
 * Declares an empty class with no fields or methods.
 */
package com.ixsarex.language;

public class Snum {
}
