/*
 * Lets a type expose its items as a Collection of the element type T.
 */
package com.obratix.googletv.entity;

import java.util.Collection;

public interface HasCollection<T> {
		public Collection<T> getList();
}
