/*
 * Empty final class with no members.
 */
package com.bravenia.app;

public final class Constants {
}
