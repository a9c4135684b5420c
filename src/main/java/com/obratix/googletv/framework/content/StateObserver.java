/*
 * Callbacks that mark the start and the end of a load.
 */
package com.obratix.googletv.framework.content;

public interface StateObserver {
    public void onLoading();
    public void onLoaded();
}
