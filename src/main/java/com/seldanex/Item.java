/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.seldanex;

public class Item {
}
