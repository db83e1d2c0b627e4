/*
 * Declares a class with no fields or methods of its own.
 */
package com.welremex.toxicwater2;

public class ToxicWaterCommandExecutor {
	
}
