/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dravenex.carsafe.tools;

class LoadLength {
}
