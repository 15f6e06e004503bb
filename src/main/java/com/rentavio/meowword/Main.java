/*
 * Declares an empty public class with no fields or methods.
 */
package com.rentavio.meowword;

public class Main {
}
