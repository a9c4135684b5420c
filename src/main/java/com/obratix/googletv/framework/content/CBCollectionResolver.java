/*
 * Abstract base whose subclasses fetch a HasCollection of T through query, which may throw any
 * exception.
 */
package com.obratix.googletv.framework.content;

import com.obratix.googletv.entity.BizException;
import com.obratix.googletv.entity.HasCollection;
import com.obratix.googletv.webservice.ServiceException;

import java.io.IOException;

public abstract class CBCollectionResolver<T> {
    /**
     * Subclasses can fail with I/O, service, business or any other checked exception.
     */
    public abstract HasCollection<T> query() throws IOException, ServiceException, BizException, Exception;
}
