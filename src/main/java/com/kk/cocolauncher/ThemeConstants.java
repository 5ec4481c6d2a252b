/*
 * Declares an empty final class with no members or behavior.
 */
package com.kk.cocolauncher;

public final class ThemeConstants {
}
