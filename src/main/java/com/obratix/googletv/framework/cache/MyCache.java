/*
 * Declares a string-keyed cache whose generic get methods return whatever type the caller assigns
 * the result to, with no cast needed.
 */
package com.obratix.googletv.framework.cache;

public interface MyCache {

	@SuppressWarnings("unchecked")
	<T> T get(String key);
	
	@SuppressWarnings("unchecked")
	<T> T get(String key, T t);

	<T> void put(String key, T o);

	void remove(String key);

	boolean exists(String key);
}
