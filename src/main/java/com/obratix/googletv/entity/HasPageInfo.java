/*
 * Lets a type hand out its PageInfo through one getter.
 */
package com.obratix.googletv.entity;

public interface HasPageInfo {
	public PageInfo getPageInfo();
}
