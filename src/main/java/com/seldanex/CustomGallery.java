/*
 * Pairs a path string, sdcardPath, with an isSeleted flag that starts false.
 */
package com.seldanex;

public class CustomGallery {
	public String sdcardPath;
	public boolean isSeleted = false;
}
