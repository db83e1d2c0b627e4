/*
 * Holds no members; Main keeps one instance of it in field m.
 */
package com.welremex.toxicwater2;

public class Methods {
	
}
